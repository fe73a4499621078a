/*
 * A result handler with no action: dismissing its dialog neither starts nor cancels any task.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class CloudPleaseWaitHandler extends ActionHandler {
    final DialogQueue owner;

    CloudPleaseWaitHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
    }
}
