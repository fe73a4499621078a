/*
 * Okay-button handler that only dismisses the enclosing okay dialog and records no result of its
 * own.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import android.view.View;

class OkayButtonListener implements View.OnClickListener {
    final OkayDialog.OkayDialogView owner;

    OkayButtonListener(OkayDialog.OkayDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.okayDialog.dismissDialog();
    }
}
