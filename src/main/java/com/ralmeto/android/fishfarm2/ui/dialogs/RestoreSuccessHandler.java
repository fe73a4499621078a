/*
 * Handler whose onResult is empty, so closing this dialog changes nothing; the DialogQueue is only
 * kept.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class RestoreSuccessHandler extends ActionHandler {
    final DialogQueue owner;

    RestoreSuccessHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
    }
}
