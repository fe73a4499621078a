/*
 * Click handler for the please-wait dialog's button: it dismisses the enclosing dialog without
 * storing any result.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class PleaseWaitButtonListener implements View.OnClickListener {
    final PleaseWaitDialog.PleaseWaitDialogView owner;

    PleaseWaitButtonListener(PleaseWaitDialog.PleaseWaitDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pleaseWaitDialog.dismissDialog();
    }
}
