/*
 * Event that carries which alert button, or cancel, closed a dialog;
 * BaseAlertDialog.createListener builds one from its current result.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;

public class DialogAction extends HandlerEvent {
    private ButtonType button;

    public DialogAction(ButtonType button) {
        this.button = button;
    }

    public ButtonType getButton() {
        return this.button;
    }

    public enum ButtonType {
        positiveButton,
        negativeButton,
        neutralButton,
        cancel
    }
}
