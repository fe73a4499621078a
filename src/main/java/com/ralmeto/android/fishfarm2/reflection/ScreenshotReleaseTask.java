/*
 * Task that clears the lock on one scene thumbnail key when it executes. ScreenshotCallback gives
 * it to storeThumbnail when persist is false.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ScreenshotReleaseTask extends Task {
    final ScreenshotCallback owner;
    private final ThumbnailKey frame;
    ScreenshotReleaseTask(ScreenshotCallback m, InjectorBase i, ThumbnailKey f) {
        super(i);
        owner = m;
        frame = f;
    }
    @Override
    protected void execute() {
        context.getSaveData().setLocked(frame, false);
    }
}
