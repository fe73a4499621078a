/*
 * Result callback for the help screen pushed by FullScreenHelpListener; it ignores the returned
 * state, so closing help changes nothing in the popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class HelpScreenCallback extends PopupCallback {
    final FullScreenHelpListener owner;

    HelpScreenCallback(final FullScreenHelpListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final PopupState state) {
        // Nothing to do
    }
}
