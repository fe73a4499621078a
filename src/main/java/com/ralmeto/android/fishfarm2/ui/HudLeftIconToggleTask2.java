package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudLeftIconToggleTask2 extends Task {
    final GameUpperHUD hud;

    HudLeftIconToggleTask2(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        // Ends the fade out only if it is still in progress, so a later state is not overwritten.
        if (hud.openerState.isAnimatingOut()) {
            hud.openerState.finishAnimatedOut();
        }
    }
}
