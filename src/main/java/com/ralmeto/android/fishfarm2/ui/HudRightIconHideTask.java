/*
 * Task that swaps the opener from its border view to its center view, and stops any animation
 * still running on the border.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudRightIconHideTask extends Task {
    final GameUpperHUD hud;

    HudRightIconHideTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.openerCenter.setVisibility(View.VISIBLE);
        hud.openerBorder.setVisibility(View.INVISIBLE);
        hud.openerBorder.clearAnimation();

        // Requests a layout pass on the center view that has just become visible.
        hud.openerCenter.requestLayout();
    }
}
