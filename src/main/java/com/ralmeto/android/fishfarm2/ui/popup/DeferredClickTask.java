/*
 * Wraps a click as a task that the more-games listener hands to its billing purchase call. Running
 * it calls that listener's onClick again with the stored view, so every check runs afresh.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class DeferredClickTask extends Task {
	final ConditionalActionClickListener owner;
	private final View view;

    DeferredClickTask(ConditionalActionClickListener owner, InjectorBase injector, View view) {
        super(injector);
        this.owner = owner;
        this.view = view;
    }

	// Repeats the original click once the task runs
	@Override
	protected void execute() {
        // Re-entering onClick can hand out a new task if the same condition still holds.
        this.owner.onClick(this.view);
	}
}
