/*
 * A Settings2 that adds nothing and is built from the app context alone.
 */
package com.ralmeto.android.fishfarm2.settings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class GameSettings extends Settings2 {
    public GameSettings(InjectorBase context) {
        super(context);
    }
}
