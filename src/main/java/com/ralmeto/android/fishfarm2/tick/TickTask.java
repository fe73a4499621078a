/*
 * Self-rescheduling step of FarmTickTask's loop. It ticks the farm only while auto save is on, and
 * it reschedules itself at the owner's tick interval as long as the owner is running.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class TickTask extends Task{
	
	TickTask(FarmTickTask owner, InjectorBase component){
		super(component);		
		this.owner = owner;	
	}
	final FarmTickTask owner;
	
	
	@Override
	protected void execute(){
		// With auto save off, the loop keeps rescheduling but does no work.
		if ((Boolean) context.getActivityInjector().getOptions().getAutoSave().getValue() && owner.running){
			owner.runTask();
		}
		if (owner.running){
			context.getActivityInjector().getScheduler().schedule(owner.tickTask, owner.getTickInterval());
		}	
	}
}
