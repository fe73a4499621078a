/*
 * Dialog handler that ignores every close event, for dialogs whose outcome needs no action; the
 * stored owner is not read by this class.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;

class EmptyDialogCallback extends ActionHandler {

    final GooglePlayDialogs owner;

    EmptyDialogCallback(GooglePlayDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(HandlerEvent handlerEvent) {
    }
}
