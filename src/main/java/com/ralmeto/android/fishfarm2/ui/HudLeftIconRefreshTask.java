package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Starts the opener's hide transition when the task runs.
 */
class HudLeftIconRefreshTask extends Task {
    final GameUpperHUD hud;

    HudLeftIconRefreshTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.openerState.beginHide();
    }
}
