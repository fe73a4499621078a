/*
 * On a first-button close of a message dialog, triggers the action reached through the game
 * context's main screen panel. Any other close does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;

class OfferwallPromoHandler extends ActionHandler {
    final DialogQueue owner;

    OfferwallPromoHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
        // Casting inline means a non-message event throws ClassCastException here.
        if (((MessageClosedParameters) dialogResult).isFirstButton()) {
            this.owner.gameContext.getUi().getMainScreen().getPanel().getAction().trigger();
        }
    }
}
