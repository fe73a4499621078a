/*
 * Marks loading as downloading the extension file, taking the progress from the expansion files at
 * the moment it runs. It then asks the splash screen to run the callback once ready.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;

class DownloadExtensionTask extends Task {
    final SplashScreen screen;
    private final Task callback;

    DownloadExtensionTask(SplashScreen screen, InjectorBase context, Task callback) {
        super(context);
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getGame().getUiState().getLoadingStatus().set(new LoadingStatus(context,
                LoadingStatus.LoadingPhase.downloadingExtensionFile, context.getActivityInjector().getExpansionFiles().getProgress()));
        // The progress set above is a single snapshot; nothing here updates it after the status is
        // set.
        screen.runWhenReady(callback);
    }
}
