/*
 * The last step of the screenshot chain. It shows either a saved notice with the output path or a
 * failure notice with the error message, then clears the screenshot-busy flag that
 * ScreenshotSaver.saveScreenshot set.
 */
package com.ralmeto.android.fishfarm2.screenshot;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ScreenshotResultTask extends Task {
    final ScreenshotSaveTask saveTask;
    private final boolean successfulSave;
    private final String outputPath;
    private final String errorMessage;

    ScreenshotResultTask(ScreenshotSaveTask saveTask, InjectorBase world,
                                boolean successfulSave, String outputPath, String errorMessage) {
        super(world);
        this.saveTask = saveTask;
        this.successfulSave = successfulSave;
        this.outputPath = outputPath;
        this.errorMessage = errorMessage;
    }

    @Override
    protected void execute() {
        if (successfulSave) {
            context.getActivityInjector().getNotifier().showScreenshotSaved(outputPath);
        } else {
            context.getActivityInjector().getNotifier().showScreenshotFailed(errorMessage);
        }

        // This runs after both branches, so the busy flag is reset whether the save worked or not,
        // letting another screenshot start.
        context.getActivityInjector().getGame().getInterfaceState().getScreenshotBusy().setValue(Boolean.FALSE);
    }
}
