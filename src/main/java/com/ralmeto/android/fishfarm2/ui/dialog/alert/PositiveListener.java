/*
 * Click handler for the positive button. It stores positiveButton as the owning BaseAlertDialog's
 * result and then dismisses the clicked dialog.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.content.DialogInterface;

class PositiveListener implements DialogInterface.OnClickListener {

    final BaseAlertDialog dialog;

    PositiveListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.result = DialogAction.ButtonType.positiveButton;
        dialog.dismiss();
    }
}
