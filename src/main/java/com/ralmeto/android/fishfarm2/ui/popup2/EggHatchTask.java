/*
 * Runs when the hatch dialog is confirmed: it applies tryRemoveRight to the popup's creature, then
 * refreshes the popup so the new state appears.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class EggHatchTask extends Task {

    /*final fields*/
    final EggClickListener clickHandler;

    /*constructors*/
    EggHatchTask(final EggClickListener clickHandler, final InjectorBase injector) {
        super(injector);
        this.clickHandler = clickHandler;
    }

    /*methods*/
    @Override
    protected void execute() {
        this.clickHandler.owner.creature.tryRemoveRight(this.context);
        // Refreshing before the change would leave stale content on screen.
        this.clickHandler.owner.refreshContent();
    }

}
