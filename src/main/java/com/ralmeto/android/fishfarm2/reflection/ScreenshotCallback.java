/*
 * Stores a captured scene image under a key created from the owner's world, then delivers that
 * world to an optional callback from the actions package.
 */
package com.ralmeto.android.fishfarm2.reflection;

import android.graphics.Bitmap;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailCallback;

class ScreenshotCallback extends ThumbnailCallback {
    final FishTankScene owner;
    private final boolean persist;
    private final com.ralmeto.android.fishfarm2.actions.ThumbnailCallback callback;
    ScreenshotCallback(FishTankScene f, boolean b, com.ralmeto.android.fishfarm2.actions.ThumbnailCallback cb) {
        owner = f;
        persist = b;
        callback = cb;
    }
    @Override
    public void onThumbnail(Bitmap image) {
        ThumbnailKey key = owner.world.createSceneInfo();
        // With persist set, the key is unlocked at once. Otherwise a ScreenshotReleaseTask for the
        // unlock goes to storeThumbnail. Both paths pass null as the completion task.
        if (persist) {
            owner.game.getSaveData().storeThumbnail(key, image, null);
            owner.game.getSaveData().setLocked(key, false);
            if (callback != null) {
                callback.deliver(owner.world);
            }
        } else {
            owner.game.getSaveData().storeThumbnail(key, image, null, new ScreenshotReleaseTask(this, owner.game, key));
            if (callback != null) {
                callback.deliver(owner.world);
            }
        }
    }
    /**
     * Readiness equals persist.
     */
    @Override
    public boolean isReady() {
        return persist;
    }
}
