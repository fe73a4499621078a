/*
 * Keeps the left HUD's creatures label in step with the panel visibility by writing the new
 * value's label text on each change.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;

class LeftHudTextListener extends DeferredListener<PanelVisibility> {

    final GameLeftHud hud;

    LeftHudTextListener(GameLeftHud hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void dispatch(PanelVisibility oldValue, PanelVisibility newValue, boolean changedThroughDeserialization) {
        // Only the new value is read, and label is called on it, so a null new value would throw
        // here.
        hud.creaturesView.setText(newValue.label(hud.injector));
    }
}
