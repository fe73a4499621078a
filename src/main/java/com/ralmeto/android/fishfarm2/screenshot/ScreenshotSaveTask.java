/*
 * The middle step of the screenshot chain. It writes the captured bitmap through the
 * ScreenshotSaver and turns any failure into a message. It then posts a ScreenshotResultTask to
 * the main thread to report the outcome.
 */
package com.ralmeto.android.fishfarm2.screenshot;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class ScreenshotSaveTask extends Task {
    final ScreenshotCaptureTask captureTask;
    private final OutOfMemoryError captureError;
    private final Bitmap capturedBitmap;

    ScreenshotSaveTask(ScreenshotCaptureTask captureTask, InjectorBase world,
                       OutOfMemoryError captureError, Bitmap capturedBitmap) {
        super(world);
        this.captureTask = captureTask;
        this.captureError = captureError;
        this.capturedBitmap = capturedBitmap;
    }

    @Override
    protected void execute() {
        boolean successfulSave = false;
        String outputPath = null;
        String errorMessage = null;

        try {
            // Rethrowing the capture error sends it to the same catch as save errors, so its
            // message becomes the error text.
            if (captureError != null)
                throw captureError;

            outputPath = captureTask.owner.saveBitmap(capturedBitmap);
            // A null path means compress reported failure; the message then comes from
            // UiTextFormatter.compressErrorText.
            successfulSave = outputPath != null;
            ViewUtils.recycleBitmap(capturedBitmap);

            errorMessage = successfulSave ? null : UiTextFormatter
                    .compressErrorText(context);
        } catch (Throwable e) {
            // Every failure, including the capture OutOfMemoryError, ends here, and the text is
            // whatever getMessage returns.
            errorMessage = e.getMessage();
        }

        // The result goes to the UI runner's main thread, where the notifier and interface state
        // are updated.
        context.getActivityInjector().getUiRunner().runOnMainThread(true, new ScreenshotResultTask(this, context,
                successfulSave, outputPath, errorMessage));
    }
}
