/*
 * Handles the closing of a two-button message dialog: the first button runs an optional task, and
 * the second shares an achievement text built from the rank and achievement type captured when the
 * callback was created. Any other close does nothing.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs;

import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.ActionHandler;
import com.ralmeto.android.fishfarm2.ui.dialogs.HandlerEvent;
import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog.MessageClosedParameters;

class ConfirmWithDataCallback extends ActionHandler {
    final GooglePlayDialogs owner;
    private final Task onYes;
    /**
     * Fixed at construction and used only to build the share message when the second button is
     * pressed.
     */
    private final Rank signInData;
    private final AchievementType signInParams;

    ConfirmWithDataCallback(GooglePlayDialogs owner, Task onYes,
                            Rank signInData, AchievementType signInParams) {
        super();
        this.owner = owner;
        this.onYes = onYes;
        this.signInData = signInData;
        this.signInParams = signInParams;
    }

    @Override
    public void onResult(HandlerEvent handlerEvent) {
        // The cast assumes the dialog delivers MessageClosedParameters; any other event type
        // throws ClassCastException.
        final MessageClosedParameters parameters = (MessageClosedParameters) handlerEvent;
        if (parameters.isFirstButton()) {
            if (onYes != null) {
                // A null task makes the first button a plain close with no side effect.
                onYes.run();
            }
        } else if (parameters.isSecondButton()) {
            ShareHelper shareHelper = (ShareHelper) owner.injector
                    .getActivityInjector().getShareHelper();
            shareHelper.shareText(GooglePlayMessages.getShareAchievementMessage(owner.injector,
                    signInData, signInParams));
        }
    }
}
