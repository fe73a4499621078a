package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Marks the opener controller as animating out when its transition starts.
 */
class HudLeftIconShowTask extends Task {
    final GameUpperHUD hud;

    HudLeftIconShowTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.openerState.startAnimatingOut();
    }
}
