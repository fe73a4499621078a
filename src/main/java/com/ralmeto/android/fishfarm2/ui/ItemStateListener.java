/*
 * Passes each new panel kind to the upper HUD, either applying it at once or handing it to the
 * HUD's mode-change handling.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.PanelKind;

class ItemStateListener extends DeferredListener<PanelKind> {

    final GameUpperHUD hud;

    ItemStateListener(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void dispatch(PanelKind oldState, PanelKind newState, boolean changedThroughDeserialization) {
        // The lite-mode setting is read when the change is dispatched. In lite mode applyMode is
        // called with true; otherwise onModeChanged handles the new kind.
        if (hud.injector.getActivityInjector().getGame().getSettings().getLiteMode().getValue()) {
            hud.applyMode(newState, true);
        } else {
            hud.onModeChanged(newState);
        }
    }
}
