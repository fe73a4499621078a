/*
 * Three dialog styles. The tutorial style gets the grey tab background and no close button. The
 * other two get the blue list background and a close button.
 */
package com.ralmeto.android.fishfarm2.settings;

import android.graphics.drawable.Drawable;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.DrawableFactory;

public enum DialogType {
    dialog, popup, dialogTutorial;

    public Drawable getDrawable(InjectorBase context) {
        return (this == dialogTutorial) ?
                DrawableFactory.greyTabDrawable(context)
                :
                DrawableFactory.blueListDrawable(context);
    }

    public boolean hasCloseButton() {
        return (this != dialogTutorial);
    }
}
