/*
 * A reference-counted drawable cache with a second LRU tier. getDrawable serves the active map
 * first, then revives a released entry from the LRU cache, and otherwise decodes resource key.key
 * as an RGB_565 bitmap, returning null when decoding fails. release decrements the count and, at
 * zero, moves the entry to the LRU cache, whose capacity comes from the gfxLargeImageCache
 * setting. reset empties both tiers.
 */
package com.ralmeto.android.fishfarm2.ui.drawablecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralmeto.android.fishfarm2.cache.LruCache;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import java.util.Hashtable;
import java.util.Map;

public class ReusableDrawableCache implements DrawableCache {
    /**
     * RGB_565 uses 2 bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
     */
    private final static Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	
	/**
	 * Entries currently held by callers, each with a refCount above zero.
	 */
	private Map<CacheKey,DrawableEntry> drawables;
	private LruCache<CacheKey, DrawableEntry> largeCache;
    private InjectorBase app;

    final LruCache<CacheKey, DrawableEntry>  getLargeCache() {
        // The cache is assigned before registerSizeListener runs, and reset never sets it back to
        // null, so each cache instance registers its listener once.
        if (largeCache == null) {
            // Setting can be changed
            largeCache =
                    new LruCache<CacheKey, DrawableEntry>(((CacheSize)app.getResourceLoader().getGameState().getSettings().getSetting(SettingItem.gfxLargeImageCache).getValue()).getScale());
            registerSizeListener();
        }

        return largeCache;
    }

    private void registerSizeListener() {
        app.getResourceLoader().getGameState().getSettings().getSetting(SettingItem.gfxLargeImageCache).addListener(new CacheSizeListener(this, app));
    }

	public ReusableDrawableCache(final InjectorBase app) {
		this.drawables = new Hashtable<CacheKey, DrawableEntry>();

        this.app = app;
	}

	
	@Override
	public void initialize() {
	}

	@Override	
	public Drawable getDrawable(CacheKey key) {
		Drawable drawable = null;
		DrawableEntry entry = this.drawables.get(key);
		if (entry != null) {
            entry.refCount++;
            drawable = entry.drawable;
		}
        else
        {
            entry = getLargeCache().get(key);
            if (entry != null) {
                // Taken out of the LRU tier so it cannot be evicted while in use.
                getLargeCache().remove(key);
                entry.refCount++;
                // A copy is stored so later changes to the caller's CacheKey cannot alter the map
                // key.
                this.drawables.put(key.copy(), entry);
                drawable = entry.drawable;
            } else {
                try {

                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = bitmapConfig;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    options.inScaled = false;
                    final Bitmap bitmap = BitmapFactory.decodeResource(app.getStateHolder().getResources(), key.key, options);
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(app.getStateHolder().getResources(), bitmap);
                        this.drawables.put(key.copy(), new DrawableEntry(drawable));
                    }
                    else {
                        // Nothing is cached and null is returned, so a later call tries the decode
                        // again.
                        app.reportError(new GameException("Received null when getting bitmap", "ImageReuseManagerOwnBitmapLoader", "getDrawable"));
                    }

                } catch (OutOfMemoryError err) {

                }

            }
        }


        return drawable;
	}



    /**
     * Keys not in the active map, including ones already released to the LRU tier, are ignored, so
     * an extra release never drives a count negative.
     */
    public void release(CacheKey key) {
        if (this.drawables.containsKey(key)) {
            DrawableEntry entry = this.drawables.get(key);
            entry.refCount--;
            if (entry.refCount == 0) {
                getLargeCache().put(key.copy(), entry);
                this.drawables.remove(key);
            }
        }
    }

	
	@Override
	public void reset() {

        this.drawables.clear();
		// largeCache is cleared but kept, so its listener stays registered.
		if (largeCache != null)
			largeCache.clear();
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

}
