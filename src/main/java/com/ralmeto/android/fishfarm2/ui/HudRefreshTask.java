/*
 * Task whose only work is to collapse the upper HUD through its collapseHud method. HudUpdateTask
 * does the reverse.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudRefreshTask extends Task {
    final GameUpperHUD hud;

    HudRefreshTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.collapseHud();
    }
}
