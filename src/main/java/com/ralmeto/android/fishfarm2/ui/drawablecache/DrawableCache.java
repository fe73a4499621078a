/*
 * A contract for caches that hand out drawables by key and take them back through release.
 */
package com.ralmeto.android.fishfarm2.ui.drawablecache;

import android.graphics.drawable.Drawable;

import com.ralmeto.android.fishfarm2.core.Lifecycle;

public interface DrawableCache extends Lifecycle {
    public Drawable getDrawable(CacheKey key);
    public void release(CacheKey key);
}
