/*
 * Keeps the left HUD auto food label in step with a ToggleState observable. Each change writes the
 * new state's label, built with the HUD's injector, into autoFoodView.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class GameLeftHudListener extends DeferredListener {
    final GameLeftHud hud;

    GameLeftHudListener(GameLeftHud hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void dispatch(Object theOld, Object theNew, boolean initialCall) {
        onChanged((ToggleState) theOld, (ToggleState) theNew, initialCall);
    }

    protected void onChanged(ToggleState theOld, ToggleState theNew,
                             boolean initialCall) {
        // Only the new state is read; the old state and initialCall are ignored.
        hud.autoFoodView.setText(theNew.label(hud.injector));
    }
}
