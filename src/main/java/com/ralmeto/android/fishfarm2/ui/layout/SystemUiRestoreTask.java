/*
 * Reapplies the low-profile system UI flag to a decor view when the visibility reported earlier
 * had that flag cleared, provided navigation hiding or fullscreen was requested.
 * SystemUiVisibilityListener schedules it with the flags it received, so the check uses that
 * snapshot rather than the view's state at run time.
 */
package com.ralmeto.android.fishfarm2.ui.layout;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class SystemUiRestoreTask extends Task {
    final SystemUiVisibilityListener owner;
    private final boolean hideNavigation;
    private final int visibilityFlags;
    private final View decorView;
    private final boolean fullscreenFlag;

    SystemUiRestoreTask(SystemUiVisibilityListener owner, InjectorBase context, boolean hideNavigation, int visibilityFlags, View decorView, boolean fullscreenFlag) {
        super(context);
        this.owner = owner;
        this.hideNavigation = hideNavigation;
        this.visibilityFlags = visibilityFlags;
        this.decorView = decorView;
        this.fullscreenFlag = fullscreenFlag;
    }

    @Override
    protected void execute() {
        // If both booleans are true and the flag was clear, setSystemUiVisibility is called twice
        // with the same value.
        if((hideNavigation && (visibilityFlags & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0))
        {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

        if(fullscreenFlag && (visibilityFlags & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
