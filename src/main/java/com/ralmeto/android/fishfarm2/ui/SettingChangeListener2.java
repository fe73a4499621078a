package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

/**
 * Shows or hides the please-wait group to match the new value of the busy flag.
 */
class SettingChangeListener2 extends DeferredListener<Boolean> {

    final GameScreen screen;

    SettingChangeListener2(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(Boolean oldValue, Boolean newValue, boolean changedThroughDeserialization) {
        screen.setPleaseWaitVisible(newValue);
    }
}
