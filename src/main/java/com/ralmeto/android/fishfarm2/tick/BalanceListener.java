/*
 * Watches the aquarium's pause flag. Each time the flag becomes false, one farm tick run is posted
 * to the main thread via ResumeTask, without waiting for the next scheduled tick.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class BalanceListener implements ChangeListener<Boolean>{
	BalanceListener(FarmTickTask owner){
		this.owner = owner;	
	}
	final FarmTickTask owner;
	@Override
	public void onChanged(Boolean oldValue, Boolean newValue, boolean isInitial) {
		if (!newValue){
			owner.game.getActivityInjector().getScheduler().runOnMainThread(true, new ResumeTask(this, owner.game));	
		}	
	}
	
	
}
