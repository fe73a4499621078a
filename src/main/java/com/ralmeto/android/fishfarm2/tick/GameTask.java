/*
 * Base for the repeating game tasks. reload sets running and calls onStart to begin the subclass's
 * loop, and suspend clears running so the loop stops rescheduling. runTask runs execute under this
 * object's lock, so scheduled runs and listener-posted runs never overlap.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class GameTask implements Lifecycle {
	protected boolean running = false;
	protected InjectorBase game;
	public GameTask(InjectorBase game){
		this.game = game;
	}
	@Override
	public void initialize(){
	}
	@Override
	public void reset(){
		
	}
	@Override
	public void suspend(){
		running = false;
	}
	
	@Override
	public void reload(){

		running = true;

		onStart();
	}
	protected abstract void onStart();
	protected abstract void execute();
	public synchronized void runTask(){
		execute();
	}
	
	
}
