package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudRightPanelSwitchTask extends Task {
    final GameUpperHUD hud;

    HudRightPanelSwitchTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        // Ends the slide in only if it is still in progress, so a later state is not overwritten.
        if (hud.actionsState.isAnimatingIn()) {
            hud.actionsState.finishAnimatedIn();
        }
    }
}
