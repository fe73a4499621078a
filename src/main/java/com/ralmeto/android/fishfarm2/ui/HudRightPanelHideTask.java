package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Marks the actions panel controller as animating in when its transition starts.
 */
class HudRightPanelHideTask extends Task {
    final GameUpperHUD hud;

    HudRightPanelHideTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.actionsState.startAnimatingIn();
    }
}
