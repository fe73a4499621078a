/*
 * Pushes one resources object and one size point into the layout code of both screens, the game
 * screen first and the splash screen second, so both are sized from the same values.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.res.Resources;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ApplyLayoutSizeTask extends Task {
    final MainScreen screen;
    private final Resources resources;
    private final Point point;

    ApplyLayoutSizeTask(MainScreen screen, InjectorBase context, Resources resources, Point point) {
        super(context);
        this.screen = screen;
        this.resources = resources;
        this.point = point;
    }

    @Override
    protected void execute() {
        screen.gameScreen.applyLayout(resources, point);
        screen.splashScreen.applyLayout(resources, point);
    }
}
