/*
 * Main-thread step posted by BalanceListener; owner.owner is the FarmTickTask, whose runTask
 * performs one tick.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ResumeTask extends Task{
	ResumeTask(BalanceListener owner, InjectorBase component){
		super(component);		
		this.owner = owner;	
	}
	final BalanceListener owner;
	
	
	@Override
	protected void execute(){
		owner.owner.runTask();
	}
}
