/*
 * Forwards a button result from the application version error dialog back to that dialog.
 * ShowDialogTask creates the dialog and passes it in with itself.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.ApplicationVersionErrorDialog;
import com.ralmeto.android.fishfarm2.ui.dialog.alert.DialogAction;

class DialogCloseListener extends ActionHandler {
    final ShowDialogTask parent;
    private final ApplicationVersionErrorDialog dialog;

    DialogCloseListener(ShowDialogTask parent, ApplicationVersionErrorDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResult(HandlerEvent result) {
        // Results must be DialogAction instances; any other HandlerEvent type fails this cast with
        // a ClassCastException.
        DialogAction action = (DialogAction) result;
        dialog.onButtonClick(action.getButton());
    }
}
