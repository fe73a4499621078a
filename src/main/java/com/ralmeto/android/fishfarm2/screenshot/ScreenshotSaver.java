/*
 * Starts a screenshot and provides the two operations its task chain calls back into: grabbing the
 * screen as a bitmap, and writing a bitmap as a PNG under the public Pictures folder.
 * saveScreenshot sets the interface's busy flag and queues a ScreenshotCaptureTask. That task
 * captures the screen, a ScreenshotSaveTask then saves the bitmap, and a ScreenshotResultTask
 * reports the outcome and clears the flag. The lifecycle callbacks do nothing.
 */
package com.ralmeto.android.fishfarm2.screenshot;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotSaver implements Lifecycle {
    private InjectorBase game;

    public ScreenshotSaver(InjectorBase world) {
        this.game = world;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void suspend() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void reset() {
    }

    public void saveScreenshot() {
        game.getActivityInjector().getGame().getInterfaceState().getScreenshotBusy().setValue(Boolean.TRUE);
        game.getActivityInjector().getTaskRunner().execute(new ScreenshotCaptureTask(this, game));
    }

    /**
     * Names the file after the selected aquarium's title, an underscore, the current time in
     * milliseconds and .png, passed through sanitizeFileName. The file goes into a "Fish Farm 2"
     * folder under Pictures. Returns the path when compress succeeds and null when it reports
     * failure. On an IOException it closes the stream if one was opened and rethrows.
     */
    final String saveBitmap(Bitmap unsavedBitmap) throws IOException {
        OutputStream outputStream = null;
        try {
            String outputPath;
            String screenshotName = (String) ((Provider) game.getActivityInjector().getGame().getProfile()
                    .getAquariums().getSelected().getValue()).getDefinition().getTitle().getValue();
            screenshotName += "_" + System.currentTimeMillis();
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            screenshotName += ".png";
            screenshotName = game.getSoundPlayer().sanitizeFileName(screenshotName);
            File f = new File(pictures, "/Fish Farm 2/");
            outputPath = new File(f, screenshotName).toString();
            // Creates the folder, and any missing parents, before the stream is opened inside it.
            f.mkdirs();
            outputStream = game.getSoundPlayer().openOutputStream(outputPath);
            // PNG is lossless, so the quality argument 0 does not lower image quality.
            boolean successfullyWritten = unsavedBitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
            outputStream.flush();
            outputStream.close();
            // Asks the media scanner to index the written file, so it appears to other apps that
            // read the media store.
            MediaScannerConnection.scanFile(game.getContext(), new String[]{outputPath}, null,
                    null);
            return successfullyWritten ? outputPath : null;
        } catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable closeError) {
                    // ignore
                }
            }
            throw e;
        }
    }

    /**
     * Reads the screen size from the main screen holder and asks the renderer for a bitmap of that
     * size. An OutOfMemoryError here is handled by ScreenshotCaptureTask.
     */
    final Bitmap captureScreen() {
        Point screenDimensions = game.getMainScreenHolder().getScreenSize();
        return game.getNavigator().getRenderer().captureBitmap(screenDimensions.x, screenDimensions.y);
    }
}
