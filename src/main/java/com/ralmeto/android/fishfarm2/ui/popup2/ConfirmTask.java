/*
 * Second step of the confirm chain: rather than touching the view itself, it queues a ThumbSetTask
 * through the updater's runOnMainThread, and that task rebuilds the popup thumbnail.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ConfirmTask extends Task {

    /*final fields*/
    final ConfirmClickListener clickHandler;

    /*constructors*/
    ConfirmTask(final ConfirmClickListener clickHandler, final InjectorBase injector) {
        super(injector);
        this.clickHandler = clickHandler;
    }

    /*methods*/
    @Override
    protected void execute() {
        this.context.getActivityInjector().getUpdater().runOnMainThread(true, new ThumbSetTask(this, this.context));
    }
}
