package com.ralmeto.android.fishfarm2.ui.dialogs;

import android.content.DialogInterface;

/**
 * Dismiss listener tied to one queued dialog and its optional follow-up handler.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ActionHandler afterDismissAction;
    private final DialogBase dialogState;
    final DialogQueue owner;

    DialogDismissListener(DialogQueue dialogQueue, ActionHandler afterDismissAction, DialogBase dialogState) {
        this.owner = dialogQueue;
        this.afterDismissAction = afterDismissAction;
        this.dialogState = dialogState;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean wasShown;
        // Only the dialog currently shown frees the slot and lets the next queued one appear.
        synchronized (this.owner.shownDialogs) {
            // Checking the identity keeps a dismiss from an older dialog from clearing the slot of
            // the one now shown.
            wasShown = this.owner.shownDialogs.getValue() != null && this.owner.shownDialogs.getValue().getDialog() == dialog;
            if (wasShown) {
                this.owner.shownDialogs.setValue((DialogQueue.ShownDialog) null);
                this.owner.currentRequest = null;
            }
        }
        // Runs on every dismiss, whether or not this was the shown dialog. It runs outside the
        // lock and before the next queued dialog shows, so a popup that it opens is not refused.
        if (this.afterDismissAction != null) {
            this.afterDismissAction.onResult(this.dialogState.createListener());
        }
        if (wasShown) {
            this.owner.showNextQueued();
        }
    }
}
