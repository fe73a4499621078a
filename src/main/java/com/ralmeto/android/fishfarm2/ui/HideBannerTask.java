/*
 * Runs once loading is done. The splash view is set to GONE, so it is hidden and takes no layout
 * space, before the scheduler session starts.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Hides the splash screen and starts the player's scheduler.
 */
class HideBannerTask extends Task {
    final MainScreen screen;

    HideBannerTask(MainScreen screen, InjectorBase context) {
        super(context);
        this.screen = screen;
    }

    @Override
    protected void execute() {
        screen.splashScreen.setVisibility(View.GONE);
        context.getActivityInjector().getGame().getPlayer().getScheduler().startSession();
    }
}
