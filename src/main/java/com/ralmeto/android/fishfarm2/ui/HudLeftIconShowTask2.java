package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Starts the opener's show transition when the task runs.
 */
class HudLeftIconShowTask2 extends Task {
    final GameUpperHUD hud;

    HudLeftIconShowTask2(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.openerState.beginShow();
    }
}
