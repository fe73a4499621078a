/*
 * Background task that writes scaled copies of every BitmapCache.imageSpecs image for one
 * resolution, then releases the callbacks waiting on it. It shows a loading status and walks the
 * specs in order, skipping images already in the store and storing the rest. The percentage is
 * updated only when the resolution is the current screen's. A failed store reports the key,
 * removes the resolution's pending list and stops; on success the resolution joins readyPoints
 * before its callbacks are dispatched.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.FlagElement;

class ThumbnailTask extends Task {
    final BitmapCache owner;
    private final Point point;

    ThumbnailTask(BitmapCache param, InjectorBase game,
                  Point point_) {
        super(game);
        owner = param;
        point = point_;
    }

    @Override
    protected void execute() {
        context
                .getGameManager()
                .getUi()
                .getActivity()
                .getLoadingView()
                .showStatus(new LoadingStatus(context,
                        LoadingStatus.LoadingPhase.resizingImages));
        int count = 0;
        for (FlagElement image : BitmapCache.imageSpecs) {
            // Worked example: with the 117 entries, the first image gives ceil(100 × 1 / 117) =
            // ceil(0.85) = 1, and the last gives 100.
            int tasksCompleted = (++count);
            int percentage = (int) Math.ceil(100.0f * tasksCompleted
                    / BitmapCache.imageSpecs.length);
            // Progress is only shown for the current screen resolution
            if (context.getMainScreenHolder().getScreen().getDisplay()
                    .getResolution().equals(point)) {
                context
                        .getGameManager()
                        .getUi()
                        .getActivity()
                        .getLoadingView()
                        .showStatus(new LoadingStatus(
                                context,
                                LoadingStatus.LoadingPhase.resizingImages,
                                percentage));
            }
            final ImageKey ik = new ImageKey(image.width, point);
            boolean imageExists = owner.decoder.existsInStore(ik);
            if (!imageExists) {
                boolean engaged = owner.decoder.storeScaled(ik, image.measure(context),
                        image.isEnabled(), image.isVisible());
                if (!engaged) {
                    context.getGameManager().getImageFailureHandler().onImageFailed(ik);
                    // Removing the pending list lets a later addPendingCallback for this
                    // resolution start a new task. The waiting callbacks are dropped and the point
                    // is not marked ready.
                    synchronized (owner.lock) {
                        owner.pendingRequests.remove(point);
                    }
                    return;
                }
            }
        }
        // The point is marked ready before the callbacks run, so they see isReady as true.
        owner.readyPoints.add(point);
        synchronized (owner.lock) {
            for (Task task : owner.pendingRequests.get(point)) {
                context.getGameManager().getTaskDispatcher().dispatch(true, task);
            }
        }
    }
}
