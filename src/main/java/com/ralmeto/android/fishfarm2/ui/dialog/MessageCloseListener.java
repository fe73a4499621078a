/*
 * Close-button handler for a message dialog: it records result type 0 with the current rename
 * text, then dismisses the dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
    final MessageDialog.MessageDialogView owner;

    MessageCloseListener(MessageDialog.MessageDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.closedParameters = owner.messageDialog.new MessageClosedParameters(0, owner.renameText);
        owner.messageDialog.dismissDialog();
    }
}
