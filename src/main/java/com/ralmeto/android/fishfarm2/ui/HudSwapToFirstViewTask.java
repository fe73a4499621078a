/*
 * Task that swaps the opener from its center view to its border view, and stops any animation
 * still running on the center.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HudSwapToFirstViewTask extends Task {
    final GameUpperHUD hud;

    HudSwapToFirstViewTask(GameUpperHUD hud, InjectorBase injector) {
        super(injector);
        this.hud = hud;
    }

    @Override
    protected void execute() {
        hud.openerBorder.setVisibility(View.VISIBLE);
        hud.openerCenter.setVisibility(View.INVISIBLE);
        hud.openerCenter.clearAnimation();

        // Requests a layout pass on the border view that has just become visible.
        hud.openerBorder.requestLayout();
    }
}
