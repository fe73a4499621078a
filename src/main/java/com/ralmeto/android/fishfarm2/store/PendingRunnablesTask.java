/*
 * Runs the store's queued runnables in queue order under the list's lock, then empties the queue,
 * but only while the core data store's Boolean is false; otherwise they wait.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.Iterator;

class PendingRunnablesTask extends Task {
	final AbstractIapStore owner;
	PendingRunnablesTask(AbstractIapStore owner, InjectorBase context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void execute() {
		if (!(Boolean) context.getActivityInjector().getCore().getCore().getDataStore().getValue())
			synchronized (owner.pendingRunnables) {
				Iterator<Runnable> itRun = owner.pendingRunnables.iterator();
				while (itRun.hasNext())
					itRun.next().run();
				owner.pendingRunnables.clear();
			}
	}
}
