/*
 * Keeps a message dialog's rename text current, so the button listeners can copy it into the
 * closed parameters when clicked.
 */
package com.ralmeto.android.fishfarm2.ui.dialog;

import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;

class RenameTextListener extends RenameView.NameChangeListener {
    final MessageDialog.MessageDialogView owner;

    RenameTextListener(MessageDialog.MessageDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void onNameChanged(String name) {
        owner.renameText = name;
    }
}
