/*
 * Listens for changes of the world's item source. On every call, whatever isInitial says, it posts
 * a SaveTask to the main thread, which runs a full farm tick.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class ItemChangeListener implements ChangeListener<Provider>{
	
	
	ItemChangeListener(FarmTickTask owner){
		this.owner = owner;	
	}

	final FarmTickTask owner;	
	@Override
	public void onChanged(Provider oldValue, Provider newValue, boolean isInitial) {
		owner.game.getActivityInjector().getScheduler().runOnMainThread(true, new SaveTask(this, owner.game));	
	}
}
