/*
 * Shows an error alert whose title, message and single exit button come from string resources.
 * configure fills these fields and only then calls the base configure, which copies them into the
 * builder. onButtonClick finishes the hosting activity whatever button type it receives.
 */
package com.ralmeto.android.fishfarm2.ui.dialog.alert;

import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;

public class ApplicationVersionErrorDialog extends BaseAlertDialog {

    public ApplicationVersionErrorDialog(InjectorBase context) {
        super(context);
    }

    /**
     * The setters must run before super.configure, because the base method reads these fields into
     * the builder.
     */
    @Override
    protected void configure() {
        String title = injector.getStateHolder().getString(R.string.dialog_error_title);
        String message = injector.getStateHolder().getString(R.string.dialog_error_applicationversion_message);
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
     * The button type is ignored, so every value passed here ends the activity.
     */
    public void onButtonClick(DialogAction.ButtonType which) {
        injector.getActivityInjector().getActivity().finish();
    }
}
