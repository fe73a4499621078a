/*
 * An after-dismiss handler with an empty onResult, so its dialog closes without any further step.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class BackupSuccessHandler extends ActionHandler {
    final DialogQueue owner;

    BackupSuccessHandler(DialogQueue dialogQueue) {
        this.owner = dialogQueue;
    }

    @Override
    public void onResult(HandlerEvent dialogResult) {
    }
}
