/*
 * Refreshes the left HUD auto food label whenever a watched Boolean changes. The Boolean values
 * themselves are ignored.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class GameLeftHudStatusListener extends DeferredListener {
    final GameLeftHud hud;

    GameLeftHudStatusListener(GameLeftHud hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void dispatch(Object theOld, Object theNew, boolean initialCall) {
        updateText((Boolean) theOld, (Boolean) theNew, initialCall);
    }

    protected void updateText(Boolean theOld, Boolean theNew,
                              boolean initialCall) {
        // The label is rebuilt from the player's current auto food state, so it matches that state
        // whichever flag changed.
        ToggleState goldFoodSet = hud.injector.getActivityInjector().getGame().getPlayer().getAutoFoodState().get();
        hud.autoFoodView.setText(goldFoodSet.label(hud.injector));
    }
}
