/*
 * Runnable base like Task that also carries a payload of type E, set at construction or later
 * through setValue and read by the subclass body; run calls execute only while the context is
 * present and not disposed.
 */
package com.ralmeto.android.fishfarm2.task;

import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public abstract class ValueTask<E> implements Runnable {
	protected InjectorBase context;
	protected E value;

	public ValueTask(final InjectorBase context) {
		this(context, null);
	}

	public ValueTask(final InjectorBase context, final E value) {
		this.context = context;
		this.value = value;
	}

	public void setValue(final E payload) {
		this.value = payload;
	}

	public E getValue() {
		return value;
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
