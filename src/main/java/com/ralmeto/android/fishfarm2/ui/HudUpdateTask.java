/*
 * Task whose only work is to expand the upper HUD through its expandHud method. HudRefreshTask
 * does the reverse.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudUpdateTask extends Task {
    final GameUpperHUD hud;

    HudUpdateTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.expandHud();
    }
}
