/*
 * Final step of the move chain: it reaches the popup through the MoveTask and its click listener
 * and refreshes the popup's content.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class RefreshTask extends Task {

    /*final fields*/
    final MoveTask moveTask;

    /*constructors*/
    RefreshTask(final MoveTask moveTask, final InjectorBase injector) {
        super(injector);
        this.moveTask = moveTask;
    }

    /*methods*/
    @Override
    protected void execute() {
        this.moveTask.clickHandler.owner.refreshContent();
    }
}
