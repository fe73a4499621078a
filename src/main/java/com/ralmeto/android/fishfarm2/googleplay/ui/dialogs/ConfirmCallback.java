/*
 * Handles the closing of a two-button message dialog: the first button runs an optional task, and
 * the second shares a text built from the game's decoded progress state through the activity's
 * share helper. Any other close does nothing.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs;

import com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;
import com.ralmeto.android.fishfarm2.values.EncodedValue;

class ConfirmCallback extends ActionHandler {
    final GooglePlayDialogs owner;
    private final Task onYes;

    ConfirmCallback(GooglePlayDialogs owner, Task onYes) {
        super();
        this.owner = owner;
        this.onYes = onYes;
    }

    @Override
    public void onResult(HandlerEvent handlerEvent) {
        // The cast assumes the dialog delivers MessageClosedParameters; any other event type
        // throws ClassCastException.
        final MessageClosedParameters parameters = (MessageClosedParameters) handlerEvent;
        if (parameters.isFirstButton()) {
            if (onYes != null) {
                onYes.run();
            }
        } else if (parameters.isSecondButton()) {
            ShareHelper shareHelper = (ShareHelper) owner.injector
                    .getActivityInjector().getShareHelper();
            // The progress value is read and decoded when the button is pressed, not when the
            // callback is built, so the message reflects the state at click time.
            shareHelper.shareText(GooglePlayMessages.getShareLevelMessage(
                    owner.injector, ((EncodedValue) owner.injector.getActivityInjector().getGame().getModules()
                            .getProgressState().getXorValue()).decode()));
        }
    }
}
