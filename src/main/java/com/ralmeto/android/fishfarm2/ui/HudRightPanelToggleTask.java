package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudRightPanelToggleTask extends Task {
    final GameUpperHUD hud;

    HudRightPanelToggleTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        // Ends the slide out only if it is still in progress, so a later state is not overwritten.
        if (hud.actionsState.isAnimatingOut()) {
            hud.actionsState.finishAnimatedOut();
        }
    }
}
