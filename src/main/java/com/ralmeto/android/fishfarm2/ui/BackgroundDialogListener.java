/*
 * Forwards a button result from the background image error dialog back to that same dialog.
 * ShowBackgroundDialogTask creates the dialog and passes it in together with itself.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.DialogAction;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.ScaleImageErrorDialog;

class BackgroundDialogListener extends ActionHandler {
    final ShowBackgroundDialogTask parent;
    private final ScaleImageErrorDialog dialog;

    BackgroundDialogListener(ShowBackgroundDialogTask parent, ScaleImageErrorDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResult(HandlerEvent result) {
        // Every result must be a DialogAction; any other HandlerEvent type fails this cast with a
        // ClassCastException.
        DialogAction action = (DialogAction) result;
        dialog.onButtonClick(action.getButton());
    }
}
