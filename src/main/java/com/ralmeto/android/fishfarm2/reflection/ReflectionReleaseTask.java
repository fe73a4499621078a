/*
 * Task that clears the lock on one fish thumbnail key when it executes. ReflectionCallback hands
 * it to storeThumbnail on its non-immediate path.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReflectionReleaseTask extends Task {
    final ReflectionCallback owner;
    private final ThumbnailKey frame;
    ReflectionReleaseTask(ReflectionCallback m, InjectorBase i, ThumbnailKey f) {
        super(i);
        owner = m;
        frame = f;
    }
    @Override
    protected void execute() {
        context.getSaveData().setLocked(frame, false);
    }
}
