package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

/**
 * Shows or hides the HUD to match the new boolean value of the observed setting.
 */
class SettingChangeListener2 extends DeferredListener<Boolean> {

    final GameScreen screen;

    SettingChangeListener2(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void onValueChanged(Boolean oldValue, Boolean newValue, boolean changedThroughDeserialization) {
        screen.toggleHud(newValue);
    }
}
