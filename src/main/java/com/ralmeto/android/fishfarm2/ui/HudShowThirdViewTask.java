/*
 * Task that makes the HUD's right panel visible again. It undoes HudHideThirdViewTask, which sets
 * the same view to INVISIBLE.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudShowThirdViewTask extends Task {
    final GameUpperHUD hud;

    HudShowThirdViewTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.rightHud.setVisibility(View.VISIBLE);
    }
}
