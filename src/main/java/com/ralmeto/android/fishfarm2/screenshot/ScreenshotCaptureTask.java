/*
 * A task that grabs the current frame as a bitmap through the ScreenshotSaver. It hands the
 * bitmap, or the memory error that stopped the capture, to a new ScreenshotSaveTask run through
 * the context's inventory.
 */
package com.ralmeto.android.fishfarm2.screenshot;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ScreenshotCaptureTask extends Task {
    final ScreenshotSaver owner;

    ScreenshotCaptureTask(ScreenshotSaver owner, InjectorBase world) {
        super(world);
        this.owner = owner;
    }

    @Override
    protected void execute() {
        Bitmap unsavedBitmap;

        OutOfMemoryError captureError = null;
        try {
            unsavedBitmap = owner.captureScreen();
        } catch (OutOfMemoryError e) {
            try {
                System.gc();
                unsavedBitmap = owner.captureScreen();
            } catch (OutOfMemoryError e2) {
                unsavedBitmap = null;
                captureError = e2;
            }
        }
        context.getInventory().execute(new ScreenshotSaveTask(this, context, captureError, unsavedBitmap));
    }
}
