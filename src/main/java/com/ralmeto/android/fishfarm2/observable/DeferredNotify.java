package com.ralmeto.android.fishfarm2.observable;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Task that carries one change's old value, new value and flag, and when executed passes them to
 * its deferred listener's dispatch; the raw listener type is why the unchecked warning is
 * suppressed.
 */
class DeferredNotify extends Task {

	final DeferredListener owner;
	
	private final Object oldValue;
	
	private final Object newValue;
	
	private final boolean changed;
	
	DeferredNotify(DeferredListener owner, InjectorBase game, Object oldValue, Object newValue, boolean changed) {
		super(game);
		this.owner = owner;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.changed = changed;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void execute() {
		owner.dispatch(oldValue, newValue, changed);
	}

}
