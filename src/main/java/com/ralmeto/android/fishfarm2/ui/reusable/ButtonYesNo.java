package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The yes/no button of dialogs: a ButtonFlexible under the name the dialogs use. Its kind
 * (ButtonYesNo.ButtonKind) picks yesbutton or nobutton.
 */
public class ButtonYesNo extends ButtonFlexible {

    public ButtonYesNo(Context context, AttributeSet set) {
        super(context, set);
    }
}
