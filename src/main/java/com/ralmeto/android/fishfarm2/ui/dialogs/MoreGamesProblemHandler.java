/*
 * Handler whose onResult does nothing with the event, so the dialog simply closes; the DialogQueue
 * is stored but not read here.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class MoreGamesProblemHandler extends ActionHandler {
    final DialogQueue owner;

    MoreGamesProblemHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
    }
}
