/*
 * One step of ResourceTask's loop. It runs the owner when the component loader is ready and the
 * owner is running, then reposts the owner's syncTask after 2000 ms while the owner is running. A
 * suspended owner or an InjectionException ends the chain.
 */
package com.ralmeto.android.fishfarm2.tick;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReconnectTask extends Task{
	ReconnectTask(ResourceTask owner, InjectorBase component){
		super(component);		
		this.owner = owner;	
	}
	final ResourceTask owner;
	@Override
	protected void execute(){
		try{
			// A loader that is not ready skips only this run; the loop keeps polling.
			if (context.getComponentInjector().getLoader().isReady() && owner.running){
				owner.runTask();

			}

			if (owner.running){
				context.getComponentInjector().getScheduler().postDelayed(owner.syncTask, 2000);	
			}
		} catch (InjectionException e){
			// no component injector available, the task stops
		}	
	}
}
