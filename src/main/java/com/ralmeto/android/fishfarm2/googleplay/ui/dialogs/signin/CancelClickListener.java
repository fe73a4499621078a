/*
 * Close-button listener for the sign-in panel: records cancel as the dialog's result and then
 * dismisses the dialog.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin;

import android.view.View;

import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin.SignInDialog.SignInPanel;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin.SignInDialog.SignInResult;

class CancelClickListener implements View.OnClickListener {
    final SignInPanel panel;

    CancelClickListener(SignInPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Setting the result first means the parameters already hold it by the time dismissDialog
        // runs.
        panel.parameters.setResult(SignInResult.cancel);
        panel.signInDialog.dismissDialog();
    }
}
