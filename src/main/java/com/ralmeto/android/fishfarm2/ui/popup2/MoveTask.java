/*
 * Task handed to handleTap; it calls openCreature on the popup's creature with a RefreshTask, and
 * that RefreshTask refreshes the popup when it runs.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class MoveTask extends Task {

    /*final fields*/
    final MoveClickListener clickHandler;

    /*constructors*/
    MoveTask(final MoveClickListener clickHandler, final InjectorBase injector) {
        super(injector);
        this.clickHandler = clickHandler;
    }

    /*methods*/
    @Override
    protected void execute() {
        this.clickHandler.owner.creature.openCreature(this.context, new RefreshTask(this, this.context));
    }
}
