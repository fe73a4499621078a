/*
 * On click, gives focus to the rename view's name field and then asks the input method manager to
 * show the soft keyboard for that field, so the request targets a focused view.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RenameFocusClickListener implements View.OnClickListener {

    final RenameView view;

    RenameFocusClickListener(RenameView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.nameField.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view.nameField, InputMethodManager.SHOW_IMPLICIT);
    }
}
