/*
 * Runs once the popup's show animation ends: clears the popup's locked flag, then runs the
 * optional follow-up action.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AfterAnimationTask extends Task {

    /*final fields*/
    final PartialScreenPopup popup;
    private final Task action;

    /*constructors*/
    AfterAnimationTask(final PartialScreenPopup popup, final InjectorBase f2injector, final Task action) {
        super(f2injector);
        this.popup = popup;
        this.action = action;
    }

    /*methods*/
    @Override
    protected void execute() {
        // Unlocking comes first, so the follow-up action already sees the popup unlocked.
        this.popup.locked = false;
        if (this.action != null) {
            this.action.run();
        }
    }
}
