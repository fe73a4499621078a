/*
 * Callback that PublishClickListener gives to the select-tank screen; it keeps that listener, and
 * its onResult does nothing with the returned state.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SelectTankCallback extends PopupCallback {
    final PublishClickListener listener;

    SelectTankCallback(PublishClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onResult(PopupState result) {}
}
