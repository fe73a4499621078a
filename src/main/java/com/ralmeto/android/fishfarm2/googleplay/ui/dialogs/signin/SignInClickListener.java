/*
 * Sign-in button listener for the sign-in panel: records signin as the dialog's result and then
 * dismisses the dialog.
 */
package com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin;

import android.view.View;

import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin.SignInDialog.SignInPanel;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.signin.SignInDialog.SignInResult;

class SignInClickListener implements View.OnClickListener {
    final SignInPanel panel;

    SignInClickListener(SignInPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Overwrites the default cancel held in SignInParameters; without it the dialog would
        // report cancel even after this button was pressed.
        panel.parameters.setResult(SignInResult.signin);
        panel.signInDialog.dismissDialog();
    }
}
