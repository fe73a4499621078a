/*
 * Listens for system UI visibility changes on a view. For each change it schedules a
 * SystemUiRestoreTask on the activity's scheduler, which reapplies low profile later.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private final InjectorBase context;
    private final boolean hideNavigation;
    private final View decorView;
    private final boolean fullscreenFlag;

    SystemUiVisibilityListener(InjectorBase context, boolean hideNavigation, View decorView, boolean fullscreenFlag) {
        this.context = context;
        this.hideNavigation = hideNavigation;
        this.decorView = decorView;
        this.fullscreenFlag = fullscreenFlag;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The delay is 5 * 1000 ms, five seconds. Every change schedules a separate task, and
        // earlier tasks are not cancelled.
        context.getActivityProvider().getScheduler().schedule(new SystemUiRestoreTask(this, context, hideNavigation, visibility, decorView, fullscreenFlag),(long) 5 * 1000);

    }
}
