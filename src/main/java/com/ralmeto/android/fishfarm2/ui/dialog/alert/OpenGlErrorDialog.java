/*
 * Shows an error alert built from string resources, with one exit button. The fields are filled
 * before the base configure reads them into the builder. onButtonClick finishes the hosting
 * activity for any button type. getType reports applicationError, the same type
 * ApplicationVersionErrorDialog returns.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;

public class OpenGlErrorDialog extends BaseAlertDialog {

    public OpenGlErrorDialog(InjectorBase context) {
        super(context);
    }

    /**
     * The setters have to precede super.configure, which copies these fields onto the builder.
     */
    @Override
    protected void configure() {
        String title = injector.getStateHolder().getString(R.string.dialog_error_title);
        String message = injector.getStateHolder().getString(R.string.dialog_error_opengl_message);
        String positiveButton = injector.getStateHolder().getString(R.string.dialog_error_button_exit);

        this.setTitle(title);
        this.setMessage(message);
        this.setPositiveText(positiveButton);
        this.setCancelable(true);

        super.configure();
    }

    @Override
    public DialogType getType() {
        return DialogType.applicationError;
    }

    @Override
    public void applyLayout(Resources resources, Point displayDimensions) {
        //nothing here		
    }

    /**
     * Whichever button type arrives, the activity is finished.
     */
    public void onButtonClick(DialogAction.ButtonType which) {
        injector.getActivityInjector().getActivity().finish();
    }
}
