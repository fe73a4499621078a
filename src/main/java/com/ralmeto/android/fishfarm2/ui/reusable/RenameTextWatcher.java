/*
 * Text watcher that passes each change of the rename text to the view's listener as a plain
 * string, and skips the call while no listener is set; the before and after hooks do nothing.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.text.Editable;
import android.text.TextWatcher;

class RenameTextWatcher implements TextWatcher {

    final RenameView view;

    RenameTextWatcher(RenameView view) {
        this.view = view;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (view.listener != null) {
            view.listener.onNameChanged(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
