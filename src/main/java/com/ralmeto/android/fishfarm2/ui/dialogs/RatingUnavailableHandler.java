/*
 * Handler whose onResult is empty, so closing this dialog triggers nothing; the DialogQueue is
 * only stored.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class RatingUnavailableHandler extends ActionHandler {
    final DialogQueue owner;

    RatingUnavailableHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
    }
}
