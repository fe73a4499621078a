/*
 * Task that makes the HUD's left panel invisible. INVISIBLE keeps the view's layout space, unlike
 * GONE, so the views around it do not shift.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudHideSecondViewTask extends Task {
    final GameUpperHUD hud;

    HudHideSecondViewTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.leftHud.setVisibility(View.INVISIBLE);
    }
}
