package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudLeftPanelToggleTask extends Task {
    final GameUpperHUD hud;

    HudLeftPanelToggleTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        // Ends the slide out only if it is still in progress, so a later state is not overwritten.
        if (hud.statusState.isAnimatingOut()) {
            hud.statusState.finishAnimatedOut();
        }
    }
}
