/*
 * Second-button handler for a message dialog: it stores result type 2, which isSecondButton()
 * reports, with the current rename text, then dismisses the dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class MessageSecondButtonListener implements View.OnClickListener {
    final MessageDialog.MessageDialogView owner;

    MessageSecondButtonListener(MessageDialog.MessageDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.closedParameters = owner.messageDialog.new MessageClosedParameters(2, owner.renameText);
        owner.messageDialog.dismissDialog();
    }
}
