/*
 * Restores the HUD when a tutorial dialog is added to the dialog queue. Other dialog types and a
 * null addition are ignored.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;

class TutorialListener extends DeferredListener<DialogQueue.ShownDialog> {
    final GameScreen screen;

    TutorialListener(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(DialogQueue.ShownDialog showingNow, DialogQueue.ShownDialog added, boolean changedThroughDeserialization) {
        // Only the added dialog is checked; the dialog showing now plays no part in the decision.
        if (added != null && added.getPresenter().getType() == DialogType.tutorial) {
            screen.restoreHud();
        }
    }
}
