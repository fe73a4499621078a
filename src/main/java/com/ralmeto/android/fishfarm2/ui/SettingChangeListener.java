/*
 * Passes the new value of the observed boolean to ViewUtils.setKeepScreenOn whenever it changes,
 * unless lite mode is on.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

class SettingChangeListener extends DeferredListener<Boolean> {
    final GameScreen screen;

    SettingChangeListener(GameScreen screen, InjectorBase injector) {
        super(injector);
        this.screen = screen;
    }

    @Override
    protected void dispatch(Boolean oldValue, Boolean newValue, boolean changedThroughDeserialization) {
        // Lite mode is read when the change is dispatched. While it is on, changes are dropped,
        // and the last value applied stays in effect.
        if (!screen.injector.getActivityInjector().getGame().getSettings().getLiteMode().getValue()) {
            ViewUtils.setKeepScreenOn(screen.injector, newValue);
        }
    }
}
