/*
 * First-button handler for a message dialog: it stores result type 1, which isFirstButton()
 * reports, with the current rename text, then dismisses the dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class MessageFirstButtonListener implements View.OnClickListener {
    final MessageDialog.MessageDialogView owner;

    MessageFirstButtonListener(MessageDialog.MessageDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.closedParameters = owner.messageDialog.new MessageClosedParameters(1, owner.renameText);
        owner.messageDialog.dismissDialog();
    }
}
