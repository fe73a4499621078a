/*
 * Base for runnable work bound to an injector context: run calls the subclass body only when the
 * context is present and not disposed, so a task posted before disposal does nothing once it
 * finally runs.
 */
package com.ralmeto.android.fishfarm2.task;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class Task implements Runnable {
	public InjectorBase context;

	public Task(final InjectorBase context) {
		this.context = context;
	}

	@Override
	public void run() {
		if (context != null) {
			if (!context.isDisposed()) {
				try {
					execute();
				} catch (InjectionException ex) {
					// the task is skipped when injection fails
				}
			}
		}

	}

	protected abstract void execute();
}
