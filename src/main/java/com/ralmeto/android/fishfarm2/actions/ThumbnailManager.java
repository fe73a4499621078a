/*
 * Holds thumbnail bitmaps at three levels: entries in use, counted by refCount in the thumbnails
 * map; released entries in an LRU cache whose capacity comes from the thumbnail cache setting; and
 * files written and read through BitmapStore. getThumbnail and the save methods add a reference
 * and release removes one, so an entry stays in the map until release brings its count to zero.
 * The savedKeys and pendingKeys sets remember whether a key's file exists, so storage is asked
 * about a key only until suspend or clear resets them.
 */
package com.ralmeto.android.fishfarm2.actions;

import android.graphics.Bitmap;

import com.ralmeto.android.fishfarm2.cache.EvictionListener;
import com.ralmeto.android.fishfarm2.cache.LruCache;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapEntry;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.BitmapStore;

import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

public class ThumbnailManager implements Lifecycle
{
    protected InjectorBase app;
    BitmapStore storage;
    /**
     * Entries move here from the cache on a get or a save and go back, or are dropped, on release;
     * the map keeps key.copy() rather than the caller's key object.
     */
    private Map<ThumbnailKey, BitmapEntry> thumbnails = new Hashtable<ThumbnailKey, BitmapEntry>();
    private LruCache<ThumbnailKey, BitmapEntry> cache;
    /**
     * Resizes the cache when the thumbnail cache setting changes; it is added only when getCache
     * creates the cache.
     */
    private ChangeListener<SelectorValue> sizeListener = new ThumbnailSizeListener(
            this);
    /**
     * markSaved and markPending each add a key to one set and remove it from the other, so a key
     * sits in at most one of the two sets.
     */
    private HashSet<ThumbnailKey> savedKeys = new HashSet<ThumbnailKey>();
    /**
     * Keys known to have no stored file, so hasStoredThumbnail answers false for them without
     * asking storage.
     */
    private HashSet<ThumbnailKey> pendingKeys = new HashSet<ThumbnailKey>();

    public ThumbnailManager(InjectorBase app)
    {
        this.app = app;
        this.storage = new BitmapStore(app);
    }

    LruCache<ThumbnailKey, BitmapEntry> getCache()
    {
        if (this.cache == null) {
            // The capacity is the current setting's getPixelSize value, for example 50 for medium;
            // recycleEntry receives each evicted entry and does nothing with it.
            this.cache = new LruCache<ThumbnailKey, BitmapEntry>(((ThumbnailSize) this.app.getResourceLoader().getGame().getSettings().getSetting(SettingItem.gfxThumbnailCache).getValue())
                    .getPixelSize(), new EvictionListener<ThumbnailKey, BitmapEntry>() {
                @Override
                public void onEvict(final ThumbnailKey key, final BitmapEntry value)
                {
                    ThumbnailManager.recycleEntry(value);
                }
            });
            // This runs only inside the null check, and cache is never set back to null, so the
            // listener is added at most once per manager.
            registerSizeListener();
        }

        return this.cache;
    }

    private void registerSizeListener()
    {
        this.app.getResourceLoader().getGame().getSettings().getSetting(SettingItem.gfxThumbnailCache)
                .addListener(this.sizeListener);
    }

    private synchronized boolean isSaved(ThumbnailKey key)
    {
        return this.savedKeys.contains(key);
    }

    private synchronized boolean isPending(ThumbnailKey key)
    {
        return this.pendingKeys.contains(key);
    }

    /**
     * The background save task also calls this, so it is synchronized.
     */
    final synchronized void markSaved(ThumbnailKey key)
    {
        savedKeys.add(key);
        pendingKeys.remove(key);
    }

    private synchronized void markPending(ThumbnailKey key)
    {
        pendingKeys.add(key);
        savedKeys.remove(key);
    }

    protected synchronized void clearKeys()
    {
        this.pendingKeys.clear();
        this.savedKeys.clear();
    }

    private static void recycleEntry(final BitmapEntry tbe)
    {
        // Entries are not recycled explicitly.
    }

    /**
     * Answers from the key sets first: a saved key gives true and a pending key gives false
     * without touching storage. Otherwise fileExists decides and the answer is recorded, so a key
     * first found missing keeps returning false until markSaved or clearKeys runs.
     */
    public synchronized boolean hasStoredThumbnail(ThumbnailKey key)
    {
        boolean saved = isSaved(key);
        boolean pending = isPending(key);

        if (saved) {
            return true;
        } else if (pending) {
            return false;
        } else {
            boolean exists = this.app.getSoundPlayer().fileExists(key.getPath());
            if (exists) {
                markSaved(key);
            } else {
                markPending(key);
            }
            return exists;
        }
    }

    public boolean contains(ThumbnailKey key)
    {
        return hasStoredThumbnail(key);
    }

    /**
     * With scope all, this drops every key mark, the whole cache and the in-use map, and deletes
     * the files that the key's filter accepts, so the key only supplies the filter. With any other
     * scope, only this key leaves memory, is marked pending and has its file deleted. The result
     * is whatever the delete call returns.
     */
    public boolean clear(final ThumbnailKey key, final CacheClearScope scope)
    {
        boolean result;
        if (scope == CacheClearScope.all) {
            clearKeys();
            this.getCache().clear();
            this.thumbnails.clear();
            result = this.app.getSoundPlayer().deleteFiles(key.getFilter());
        } else {
            markPending(key);
            this.getCache().remove(key);
            this.thumbnails.remove(key);
            result = this.app.getSoundPlayer().deleteFile(key.getPath());
            markPending(key);
        }

        return result;
    }

    /**
     * The bitmap goes into memory before the write, so getThumbnail returns it at once.
     * preSaveAction runs on the calling thread, and the write runs later in a Task handed to
     * app.getInventory().
     */
    public void saveAsync(final ThumbnailKey key, final Bitmap bitmap,
            final Task preSaveAction, final Task saveAction)
    {
        putInMemory(key, bitmap);

        if (preSaveAction != null) {
            preSaveAction.run();
        }

        // Failures are reported through the task's context and leave the key unmarked; saveAction
        // runs after the write attempt whether the write succeeded, failed or threw IOException.
        app.getInventory().execute(new Task(app) {
            @Override
            protected void execute()
            {
                try {
                    boolean success = storage.writeBitmap(key.getPath(), bitmap);
                    if (!success) {
                        this.context.reportError(new GameException(
                                "Error saving thumbnail (async)",
                                "ThumbnailManager", "saveThumbnail"));
                    } else {
                        // After a reported success, if fileExists still finds no file, the bitmap
                        // is written once more before the key is marked saved.
                        if (!context.getSoundPlayer().fileExists(key.getPath())) {
                            storage.writeBitmap(key.getPath(), bitmap);
                        }
                        markSaved(key);
                    }
                } catch (IOException e) {
                    this.context.reportError(new GameException(
                            "Error saving thumbnail (async), caught IOException", e,
                            "ThumbnailManager", "saveThumbnail"));
                }

                if (saveAction != null) {
                    saveAction.run();
                }
            }
        });
    }

    /**
     * Adds one reference for key in one of three ways: it reuses the in-use entry, or moves the
     * cached entry back into the in-use map, or creates a new BitmapEntry. In the first two cases
     * the entry's bitmap is replaced by the new one.
     */
    private synchronized void putInMemory(final ThumbnailKey key,
            final Bitmap bitmap)
    {
        BitmapEntry memory = this.thumbnails.get(key);
        if (memory != null) {
            memory.bitmap = bitmap;
            ++memory.refCount;
        } else {
            BitmapEntry cacheEntry = this.getCache().get(key);
            if (cacheEntry != null) {
                this.getCache().remove(key);
                ++cacheEntry.refCount;
                cacheEntry.bitmap = bitmap;

                this.thumbnails.put(key.copy(), cacheEntry);
            } else {
                this.thumbnails.put(key.copy(), new BitmapEntry(bitmap));
            }
        }
    }

    /**
     * Does the same memory step as saveAsync but writes on the calling thread and returns
     * BitmapStore's result. Only a successful write marks the key saved, and an IOException counts
     * as a failure.
     */
    public boolean saveSync(final ThumbnailKey key, final Bitmap bitmap, final Task preSaveAction)
    {
        putInMemory(key, bitmap);

        if (preSaveAction != null) {
            preSaveAction.run();
        }

        boolean success;
        try {
            success = this.storage.writeBitmap(key.getPath(), bitmap);
            if (!success) {
                app.reportError(new GameException("Error saving thumbnail (sync)",
                        "ThumbnailManager", "saveThumbnail"));
            } else {
                markSaved(key);
            }
        } catch (IOException e) {
            app.reportError(new GameException(
                    "Error saving thumbnail (sync), caught IOException", e, "ThumbnailManager",
                    "saveThumbnail"));
            success = false;
        }

        return success;
    }

    /**
     * Looks in the in-use entries, then the cache, then storage; each entry it finds gains a
     * reference that release must later give back. It returns null when every read fails or throws
     * IOException.
     */
    public Bitmap getThumbnail(ThumbnailKey key)
    {
        // The storage reads further down run outside this lock, so disk work does not block other
        // callers.
        synchronized (this) {
            BitmapEntry tbe = this.thumbnails.get(key);

            if (tbe != null) {
                tbe.refCount++;
                return tbe.bitmap;
            }

            tbe = this.getCache().get(key);
            if (tbe != null) {
                this.getCache().remove(key);
                ++tbe.refCount;

                this.thumbnails.put(key.copy(), tbe);

                return tbe.bitmap;
            }
        }

        Bitmap bmp;

        // Reading falls back step by step: a full read, a second full read after System.gc, then
        // readBitmapScaled with factors 2 and then 4. An OutOfMemoryError at any step only moves
        // on to the next step.
        try {
            String path = key.getPath();
            bmp = null;
            try {
                bmp = this.storage.readBitmap(path);
            } catch (OutOfMemoryError e) {
                bmp = null;
            }

            // try to find smth. at max scale
            if (bmp == null) {
                System.gc();

                try {
                    bmp = this.storage.readBitmap(path);
                } catch (OutOfMemoryError e1) {
                }
            }

            if (bmp == null) { // try to scale by 2
                try {
                    bmp = this.storage.readBitmapScaled(path, 2);
                } catch (OutOfMemoryError e) {
                }
            }

            if (bmp == null) { // try to scale by 4
                try {
                    bmp = this.storage.readBitmapScaled(path, 4);
                } catch (OutOfMemoryError e) {
                }
            }

            if (bmp != null) {
                synchronized (this) {
                    // Another thread may have loaded the same key while this one was reading
                    // without the lock. In that case the existing entry is kept, it gains a
                    // reference, and its bitmap is returned in place of the one just read.
                    BitmapEntry already = this.thumbnails.get(key);
                    if (already != null) {
                        already.refCount++;
                        bmp = already.bitmap;
                    } else {
                        this.thumbnails.put(key.copy(), new BitmapEntry(bmp));
                    }
                }
            }
        } catch (IOException e) {
            bmp = null;
        }

        return bmp;
    }

    /**
     * Gives back one reference; unknown keys are ignored. At zero or below, the entry leaves the
     * in-use map; with onlyCache it is offered to the cache, and if onlyCache is false or the
     * cache refuses it, it goes to recycleEntry instead.
     */
    public synchronized void release(ThumbnailKey key, boolean onlyCache)
    {
        BitmapEntry tbe = this.thumbnails.get(key);
        if (tbe != null) {
            --tbe.refCount;
            if (tbe.refCount <= 0) {
                if (!onlyCache || !this.getCache().put(key.copy(), tbe)) {
                    recycleEntry(tbe);
                }
                this.thumbnails.remove(key);
            }
        }
    }

    @Override
    public void initialize()
    {
    }

    /**
     * Empties memory only: the in-use map and the cache are cleared, but the saved and pending key
     * sets and the stored files remain.
     */
    @Override
    public void reset()
    {
        for (BitmapEntry be : thumbnails.values()) {
            recycleEntry(be);
        }

        thumbnails.clear();

        if (this.cache != null) {
            this.cache.clear();
        }

    }

    /**
     * Clears the saved and pending marks, so hasStoredThumbnail checks each key's file again on
     * its next call.
     */
    @Override
    public void suspend()
    {
        clearKeys();
    }

    @Override
    public void reload()
    {
    }

    /**
     * Deletes the stored files whose names carry ThumbnailName's prefix. Memory and the key sets
     * are left as they are, so a key already marked saved still reports true until clearKeys runs.
     */
    public void clearStorage()
    {
        this.app.getSoundPlayer().deleteFilesWithPrefix(ThumbnailName.getPrefix());
    }

    // The names the renderers, the friends and the screens reach the thumbnails by.

    public boolean isCached(ThumbnailKey key)
    {
        return hasStoredThumbnail(key);
    }

    /**
     * Stores at once; the caller releases its reference afterwards (the set...(key, false) names).
     */
    public boolean store(ThumbnailKey key, Bitmap bitmap, Task preSaveAction)
    {
        return saveSync(key, bitmap, preSaveAction);
    }

    public boolean storeThumbnail(ThumbnailKey key, Bitmap bitmap, Task preSaveAction)
    {
        return saveSync(key, bitmap, preSaveAction);
    }

    public boolean putThumbnail(ThumbnailKey key, Bitmap bitmap, Task preSaveAction)
    {
        return saveSync(key, bitmap, preSaveAction);
    }

    public boolean putBitmap(ThumbnailKey key, Bitmap bitmap, Task preSaveAction)
    {
        return saveSync(key, bitmap, preSaveAction);
    }

    public boolean put(ThumbnailKey key, Bitmap bitmap, Task preSaveAction)
    {
        return saveSync(key, bitmap, preSaveAction);
    }

    /**
     * Stores in the background; saveAction (which releases the reference) runs after the write.
     */
    public void storeThumbnail(ThumbnailKey key, Bitmap bitmap, Task preSaveAction, Task saveAction)
    {
        saveAsync(key, bitmap, preSaveAction, saveAction);
    }

    public void putThumbnail(ThumbnailKey key, Bitmap bitmap, Task preSaveAction, Task saveAction)
    {
        saveAsync(key, bitmap, preSaveAction, saveAction);
    }

    public void setCached(ThumbnailKey key, boolean onlyCache)
    {
        release(key, onlyCache);
    }

    public void setThumbnailReady(ThumbnailKey key, boolean onlyCache)
    {
        release(key, onlyCache);
    }

    public void setThumbnailDirty(ThumbnailKey key, boolean onlyCache)
    {
        release(key, onlyCache);
    }

    public void setLocked(ThumbnailKey key, boolean onlyCache)
    {
        release(key, onlyCache);
    }

    public void setDirty(ThumbnailKey key, boolean onlyCache)
    {
        release(key, onlyCache);
    }

    public void setRequested(ThumbnailKey key, boolean onlyCache)
    {
        release(key, onlyCache);
    }

    public boolean invalidate(ThumbnailKey key, CacheClearScope scope)
    {
        return clear(key, scope);
    }

    /**
     * The developer menu's "clear images": the stored thumbnails are deleted.
     */
    public void save()
    {
        clearStorage();
    }

    /**
     * The advanced settings' thumbnail clear: the stored thumbnails are deleted.
     */
    public void f()
    {
        clearStorage();
    }
}
