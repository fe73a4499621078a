/*
 * Receives a rendered fish image, stores it in save data under the fish's thumbnail key, then runs
 * onFinished if one was given.
 */
package com.ralmeto.android.fishfarm2.reflection;

import android.graphics.Bitmap;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailCallback;
import com.ralmeto.android.fishfarm2.task.Task;

class ReflectionCallback extends ThumbnailCallback {
    final ReflectionRenderer owner;
    private final FishEntity fish;
    private final boolean immediate;
    private final Task onDone;
    private final Task onFinished;
    ReflectionCallback(ReflectionRenderer r, FishEntity f, boolean b, Task cb, Task of) {
        owner = r;
        fish = f;
        immediate = b;
        onDone = cb;
        onFinished = of;
    }
    @Override
    public void onThumbnail(Bitmap image) {
        ThumbnailKey key = fish.getEconomy().getResources();
        // With immediate set, the key is unlocked right after storing. Otherwise the unlock is
        // handed to storeThumbnail as a ReflectionReleaseTask.
        if (immediate) {
            owner.game.getSaveData().storeThumbnail(key, image, onDone);
            owner.game.getSaveData().setLocked(key, false);
            if (onFinished != null) {
                onFinished.run();
            }
        } else {
            owner.game.getSaveData().storeThumbnail(key, image, onDone, new ReflectionReleaseTask(this, owner.game, key));
            if (onFinished != null) {
                onFinished.run();
            }
        }
    }

    /**
     * Readiness mirrors the immediate flag, the same flag that chooses the unlock path in
     * onThumbnail.
     */
    @Override
    public boolean isReady() {
        return immediate;
    }
}
