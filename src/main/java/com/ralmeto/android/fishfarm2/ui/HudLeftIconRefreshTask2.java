package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Marks the opener controller as animating in when its transition starts.
 */
class HudLeftIconRefreshTask2 extends Task {
    final GameUpperHUD hud;

    HudLeftIconRefreshTask2(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.openerState.startAnimatingIn();
    }
}
