/*
 * Task run when the slide-in animation started by FullScreenPopup.show finishes. It clears the
 * popup's locked flag that show set, then runs the caller's optional callback.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FullScreenAnimationCallback extends Task {
    final FullScreenPopup owner;
    private final Task callback;

    FullScreenAnimationCallback(final FullScreenPopup owner, InjectorBase injector, final Task callback) {
        super(injector);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void execute() {
        // Unlocked before the callback so that the callback already sees an unlocked popup.
        owner.locked = false;

        if (callback != null) {
            callback.run();
        }
    }
}
