/*
 * Timer task that retries adding the free item; addFreeItem itself skips the insert when one
 * already exists.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FreeItemTask extends Task {
	final AbstractIapStore owner;
	FreeItemTask(AbstractIapStore owner, InjectorBase context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void execute() {
		this.owner.addFreeItem();;
	}
}
