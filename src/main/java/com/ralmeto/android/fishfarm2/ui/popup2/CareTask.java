/*
 * Runs when the care dialog is confirmed: it applies tryRemoveLeft to the popup's creature, then
 * refreshes the popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class CareTask extends Task {

    /*final fields*/
    final CareClickListener clickHandler;

    /*constructors*/
    CareTask(final CareClickListener clickHandler, final InjectorBase injector) {
        super(injector);
        this.clickHandler = clickHandler;
    }

    /*methods*/
	@Override
	protected void execute() {
        this.clickHandler.owner.creature.tryRemoveLeft(this.context);
        // The refresh comes after the change so the popup shows the creature's new state.
        this.clickHandler.owner.refreshContent();

    }

}
