/*
 * Main-thread step posted by ItemChangeListener that runs one farm tick and catches any Throwable,
 * so a failure ends only this run.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SaveTask extends Task{
	SaveTask(ItemChangeListener owner, InjectorBase component){
		super(component);		
		this.owner = owner;	
	}
	final ItemChangeListener owner;
	@Override
	protected void execute(){
		try{
			owner.owner.runTask();
		} catch (Throwable e){
			// failures of a single run are ignored
		}
	}
}
