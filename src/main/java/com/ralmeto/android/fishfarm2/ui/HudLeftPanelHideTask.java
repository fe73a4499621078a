package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Marks the status panel controller as animating in when its transition starts.
 */
class HudLeftPanelHideTask extends Task {
    final GameUpperHUD hud;

    HudLeftPanelHideTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.statusState.startAnimatingIn();
    }
}
