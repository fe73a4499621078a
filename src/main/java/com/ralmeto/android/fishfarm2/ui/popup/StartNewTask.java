/*
 * Task that StartNewClickListener passes to l().d. When executed it calls h().a(true) through its
 * inherited context.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class StartNewTask extends Task {
	final StartNewClickListener owner;

	StartNewTask(final StartNewClickListener owner, final InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	@Override
	protected void execute() {
		context.g().f().h().a(true);
	}
}
