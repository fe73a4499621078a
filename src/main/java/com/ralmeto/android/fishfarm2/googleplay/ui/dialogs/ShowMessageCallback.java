/*
 * When a message dialog closes with its first button, passes the stored message string to the
 * share helper's PNG sharing. Every other button closes without action.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs;

import com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper;
import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;

class ShowMessageCallback extends ActionHandler {
    final GooglePlayDialogs owner;
    private final String message;

    ShowMessageCallback(GooglePlayDialogs owner, String message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onResult(HandlerEvent handlerEvent) {
        final MessageClosedParameters parameters = (MessageClosedParameters) handlerEvent;
        if (parameters.isFirstButton()) {
            // The helper is looked up through the owner's injector on each click rather than
            // stored at construction.
            ShareHelper shareHelper = (ShareHelper) owner.injector
                    .getActivityInjector().getShareHelper();
            shareHelper.sharePng(message);
        }
    }
}
