/*
 * Manages the game's UI bitmaps in two tiers and prepares pre-scaled image files for each screen
 * resolution. loadBitmap hands out reference-counted bitmaps from the in-use map, either moving
 * them back from the LRU cache of idle bitmaps or decoding them from the file store. releaseBitmap
 * returns a bitmap whose count reaches zero to the LRU, and the LRU recycles whatever it evicts.
 * addPendingCallback queues callbacks per resolution and starts a ThumbnailTask, which writes
 * scaled copies of imageSpecs and then marks that resolution ready. initialize must run before
 * loadBitmap, applyScaleFor, getSizeFor or any ThumbnailTask, because those can use the decoder it
 * creates.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.cache.LruCache;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.DimensionElement;
import com.ralmeto.android.fishfarm2.ui.FlagElement;
import com.ralmeto.android.fishfarm2.ui.LayoutElement;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BitmapCache implements Lifecycle {

    /**
     * Every UI image that ThumbnailTask pre-scales for a resolution, each paired with the integer
     * resource for its relative width. The array order is the processing order and drives the
     * progress percentage. ThumbnailTask also passes each element's isEnabled() and isVisible() to
     * storeScaled. Adding an entry here adds it to every resolution's preparation and raises the
     * step count.
     */
    protected final static FlagElement[] imageSpecs = new FlagElement[] {
        new FlagElement(R.drawable.buttonblue, R.integer.relative_width_blue_button),
        new FlagElement(R.drawable.tabactive, R.integer.relative_width_tab_button),
        new FlagElement(R.drawable.tabinactive, R.integer.relative_width_tab_button),
        new FlagElement(R.drawable.tabtoggler, R.integer.relative_width_tab_button_toggle),
        new FlagElement(R.drawable.iconopener, R.integer.relative_width_icon_opener, false, true),
        new FlagElement(R.drawable.hudleft, R.integer.relative_width_hud_left),
        new FlagElement(R.drawable.hudright, R.integer.relative_width_hud_right),
        new FlagElement(R.drawable.iconxp, R.integer.relative_width_icon_xp),
        new FlagElement(R.drawable.bigprogressback, R.integer.relative_width_progress_back),
        new FlagElement(R.drawable.bigprogressbar, R.integer.relative_width_progress_bar),
        new FlagElement(R.drawable.bigprogressbarend, R.integer.relative_width_progress_end),
        new FlagElement(R.drawable.bigprogressbarstart, R.integer.relative_width_progress_start),
        new FlagElement(R.drawable.iconcoin, R.integer.relative_width_icon_coin),
        new FlagElement(R.drawable.iconcowry, R.integer.relative_width_icon_cowry),
        new FlagElement(R.drawable.plusaddmoney, R.integer.relative_width_plus_add_money),
        new FlagElement(R.drawable.iconfish, R.integer.relative_width_icon_fish),
        new FlagElement(R.drawable.icondone, R.integer.relative_width_icon_done),
        new FlagElement(R.drawable.iconitem, R.integer.relative_width_icon_item),
        new FlagElement(R.drawable.iconpencil, R.integer.relative_width_icon_pencil),
        new FlagElement(R.drawable.camera, R.integer.relative_width_icon_camera, false, true),
        new FlagElement(R.drawable.piggy, R.integer.relative_width_icon_piggy, false, true),
        new FlagElement(R.drawable.buttonfood, R.integer.relative_width_button_food),
        new FlagElement(R.drawable.buttonautofeed, R.integer.relative_width_button_autofeed),
        new FlagElement(R.drawable.buttonfish, R.integer.relative_width_button_fish),
        new FlagElement(R.drawable.buttondeco, R.integer.relative_width_button_deco),
        new FlagElement(R.drawable.buttonground, R.integer.relative_width_button_ground),
        new FlagElement(R.drawable.yellowbutton, R.integer.relative_width_yellow_button),
        new FlagElement(R.drawable.threestars, R.integer.relative_width_yellow_button_stars),
        new FlagElement(R.drawable.buttonshadow, R.integer.relative_width_yellow_button_shadow),
        new FlagElement(R.drawable.menushop, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menubreed, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menuskills, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menucollection, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menuachievements, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menugift, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menufriends, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menumoney, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menusettings, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menumoregames, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menuhelp, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.menuaddons, R.integer.relative_width_menubutton),
        new FlagElement(R.drawable.popupline, R.integer.relative_width_popupline),
        new FlagElement(R.drawable.buttonleft, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonright, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonenlarge, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonwatch, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonpick, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonrefresh, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonwater, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonadd, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttongift, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonpurchase, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttonpublish, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.buttondelete, R.integer.relative_width_button_yellowround),
        new FlagElement(R.drawable.popupthumbcircle, R.integer.relative_width_thumb_circle),
        new FlagElement(R.drawable.buttonhelp, R.integer.relative_width_button_help),
        new FlagElement(R.drawable.menushadow, R.integer.relative_width_menubutton_shadow),
        new FlagElement(R.drawable.yesbutton, R.integer.relative_width_yesnobutton),
        new FlagElement(R.drawable.nobutton, R.integer.relative_width_yesnobutton),
        new FlagElement(R.drawable.threebubbles, R.integer.relative_width_three_bubbles),
        new FlagElement(R.drawable.tablecellleft, R.integer.relative_width_listview_item_left),
        new FlagElement(R.drawable.tablecellleftmarked, R.integer.relative_width_listview_item_left),
        new FlagElement(R.drawable.tablecellright, R.integer.relative_width_listview_item_right),
        new FlagElement(R.drawable.tablecellnew, R.integer.relative_width_listview_item_new),
        new FlagElement(R.drawable.thumbmask, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.eggthumb, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.thumbback, R.integer.relative_width_listview_item_thumbback),
        new FlagElement(R.drawable.tablecelllevelbadge, R.integer.relative_width_listview_item_badge),
        new FlagElement(R.drawable.tablecellachievement, R.integer.relative_width_listview_item_right),
        new FlagElement(R.drawable.skillon, R.integer.relative_width_skillonoff),
        new FlagElement(R.drawable.skilloff, R.integer.relative_width_skillonoff, true),
        new FlagElement(R.drawable.achievements_leaderboards_button, R.integer.relative_width_achievements_leaderboards_button),
        new FlagElement(R.drawable.achievements_button, R.integer.relative_width_achievements_button),
        new FlagElement(R.drawable.leaderboards_button, R.integer.relative_width_leaderboards_button),
        new FlagElement(R.drawable.collectioncell, R.integer.relative_width_collectioncell),
        new FlagElement(R.drawable.breedback, R.integer.relative_width_breed_back),
        new FlagElement(R.drawable.breedselect, R.integer.relative_width_breed_select),
        new FlagElement(R.drawable.skillcellleft, R.integer.relative_width_skill_left, true),
        new FlagElement(R.drawable.skillcellright, R.integer.relative_width_skill_right, true),
        new FlagElement(R.drawable.skillcellfiller, R.integer.relative_width_skill_filler, true),
        new FlagElement(R.drawable.skillcelllight, R.integer.relative_width_skill_light, true),
        new FlagElement(R.drawable.tablemovedown, R.integer.relative_width_listview_item_moveupdown),
        new FlagElement(R.drawable.tablemoveup, R.integer.relative_width_listview_item_moveupdown),
        new FlagElement(R.drawable.achaquarist, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.achbreeder, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.achcollector, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.achcustomer, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.achobserver, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.achsalesman, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcoin1, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcoin2, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcoin3, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry1, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry2, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry3, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry4, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapfree, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapskill1, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapskill2, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.exchangeaddonthumb, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapfood, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcoin2sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcoin3sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry2sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry3sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapcowry4sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapskill1sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.iapskill2sale, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.jellyaddonthumb, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.tutorialhand, R.integer.relative_width_tutorialhand),
        new FlagElement(R.drawable.friendthumb, R.integer.relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps),
        new FlagElement(R.drawable.ingamelefthud, R.integer.relative_width_ingame_lefthud),
        new FlagElement(R.drawable.ingamerighthud, R.integer.relative_width_ingame_righthud),
        new FlagElement(R.drawable.offerwall_fyber, R.integer.relative_width_offerwall_fyber),
        new FlagElement(R.drawable.offerwall_woobi, R.integer.relative_width_offerwall_woobi),
        new FlagElement(R.drawable.offerwall_supersonic, R.integer.relative_width_offerwall_supersonic),
        new FlagElement(R.drawable.offerwall_pollfish, R.integer.relative_width_offerwall_pollfish),
    };

    /**
     * Elements whose width and maximum height limit the global UI scale in applyScaleFor. With a
     * single entry, that entry alone decides the scale.
     */
    protected final static DimensionElement[] breedSpecs = new DimensionElement[] {
        new DimensionElement(R.drawable.breedback, R.integer.relative_width_breed_back, R.integer.max_relative_height_breed_back),
    };

    /**
     * Holds idle bitmaps that have no current users, bounded by the tile count from the
     * image-cache setting. getImageCache creates it lazily, so read it through that method except
     * where a null check is acceptable, as in reset.
     */
    private LruCache<ImageKey, BitmapEntry> imageCache;
    /**
     * Holds the bitmaps currently handed out, each with a reference count. A key sits either here
     * or in imageCache, because loadBitmap removes it from the LRU when moving it in and
     * releaseBitmap removes it from here after moving it out.
     */
    private Map<ImageKey, BitmapEntry> entries;
    private InjectorBase game;
    /**
     * Created in initialize and read directly by ThumbnailTask; it is null until then.
     */
    BitmapStore decoder;
    /**
     * Callback lists waiting for a resolution's scaled images. A key is present once
     * addPendingCallback has started a task for that resolution. Hashtable synchronizes single
     * calls, but check-then-act steps still run under lock.
     */
    Map<Point, List<Task>> pendingRequests = new Hashtable<Point, List<Task>>();
    /**
     * Resolutions whose scaled images are all stored. Iterating it requires holding the set's own
     * monitor, as clearThumbnails does.
     */
    Set<Point> readyPoints = Collections.synchronizedSet(new HashSet<Point>());
    /**
     * Guards pendingRequests across addPendingCallback, clearThumbnails and ThumbnailTask.
     */
    Object lock = new Object();

    /**
     * Creates the LRU on first use, taking its capacity from the setting's current tile count, and
     * routes evicted entries to RecycleListener. The settings observer is registered only once,
     * because later calls find imageCache non-null. The model's configuration must already be
     * loaded.
     */
    final LruCache<ImageKey, BitmapEntry> getImageCache() {
        if (imageCache == null) {
            BitmapSize bitmapSizeInSettings = (BitmapSize) game.getModel().getConfiguration().getSettings()
                    .get(SettingItem.gfxImageCache).getValue();
            imageCache = new LruCache<ImageKey, BitmapEntry>(
                    bitmapSizeInSettings.getTileCount(), new RecycleListener(
                            this));
            subscribeToImageCache();
        }
        return imageCache;
    }

    /**
     * Static so that RecycleListener can call it. It is used on eviction, when the LRU refuses a
     * released entry, and on reset.
     */
    static void recycleEntry(final BitmapEntry entry) {
        ViewUtils.recycleBitmap(entry.bitmap);
    }
    
    /**
     * The in-use map is created here; the decoder waits for initialize and the LRU for first use.
     */
    public BitmapCache(InjectorBase args) {
        this.game = args;
        entries = new Hashtable<ImageKey, BitmapEntry>();
    }

    @Override
    public void initialize() {
        decoder = new BitmapStore(game);
    }

    /**
     * Keeps the LRU capacity in step with later changes to the same setting.
     */
    private void subscribeToImageCache() {
        game.getModel()
                .getConfiguration()
                .getSettings()
                .get(SettingItem.gfxImageCache)
                .addListener(new GfxCacheObserver(this, game));
    }

    /**
     * Becomes true only when a ThumbnailTask has stored every image for p, and stays true until
     * clearThumbnails runs. Points are compared by equality, so any Point with the same x and y
     * matches.
     */
    public boolean isReady(Point p) {
        return readyPoints.contains(p);
    }

    public void applyScaleFor(Point p) {
        // Measure at full scale, then apply the smallest scale that fits every element
        game.getMainScreenHolder().getScreen().getScaler().setScale(1.0F);
        float scale = 1;
        // Starts at 1, so the result never enlarges the UI. For example, if computeScale gives
        // 0.75 for breedback, the scale becomes min(1, 0.75) = 0.75.
        for (DimensionElement elem : breedSpecs) {
            scale = Math.min(scale, decoder.computeScale(p, elem));
        }
        game.getMainScreenHolder().getScreen().getScaler().setScale(scale);
    }

    /**
     * Requests scaled images for resolution p and runs callback once they are ready. Only the
     * first call for a given p creates the list and starts a ThumbnailTask. Later calls just
     * append their callback, or do nothing for a null one, so duplicate requests share one task.
     * The task is submitted outside the synchronized block, so lock is not held during submission.
     */
    public void addPendingCallback(Point p, Task callback) {
        synchronized (lock) {
            if (pendingRequests.containsKey(p)) {
                if (callback == null)
                    return;
                pendingRequests.get(p).add(callback);
                return;
            }
            // A capacity of 0 or 1 matches whether a callback will be added. A null first callback
            // still registers p, which counts as the task having started.
            pendingRequests.put(p, new ArrayList<Task>((callback == null ? 0
                    : 1)));
            if (callback != null)
                pendingRequests.get(p).add(callback);
        }
        game.getBackgroundWorker().execute(new ThumbnailTask(this, game, p));
    }

    @Override
    public void suspend() {
    }

    /**
     * Deletes every stored scaled file that carries the ImageKey prefix. It then forgets the ready
     * resolutions and their callback lists, so the next addPendingCallback for them starts a fresh
     * ThumbnailTask. lock is taken before the set's monitor, and ThumbnailTask holds the same lock
     * while dispatching.
     */
    public void clearThumbnails() {
        game.getFileStore().deleteByPrefix(ImageKey.getPrefix());
        synchronized (lock) {
            // A synchronizedSet must be iterated while holding its monitor.
            synchronized (readyPoints) {
                for (Point p : readyPoints) {
                    pendingRequests.remove(p);
                }
                readyPoints.clear();
            }
        }
    }

    /**
     * The names of the "clear images" buttons (developer menu, advanced settings).
     */
    public void flush() {
        clearThumbnails();
    }

    public void a() {
        clearThumbnails();
    }

    @Override
    public void reset() {
        // Drops the pending callback lists but leaves readyPoints and the stored files in place,
        // so ready resolutions stay ready.
        pendingRequests.clear();
        // Recycles every in-use bitmap through recycleEntry whatever its reference count, then
        // empties both tiers. The LRU instance and its setting listener remain.
        for (BitmapEntry e : entries.values()) {
            recycleEntry(e);
        }
        entries.clear();
        if (imageCache != null)
            imageCache.clear();
    }

    @Override
    public void reload() {
    }

    /**
     * Reads only the stored file's dimensions: with inJustDecodeBounds, BitmapFactory parses the
     * header and fills outWidth and outHeight without allocating pixels. On IOException the stream
     * is closed quietly and whatever the options hold is returned, so callers never see an
     * exception.
     */
    public Point readImageSize(ImageKey ik) {
        final String imageFileName = ik.getFileName(game);
        InputStream fis = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            fis = game.getFileStore().openInputStream(imageFileName);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (IOException ex) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable ignored) {

                }
            }
        }
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Returns the bitmap for ik and takes one reference, which the caller gives back with
     * releaseBitmap. It looks first in the in-use map and increments the count. Next it tries the
     * idle LRU, moving the entry back into the in-use map with an incremented count. Last it
     * decodes from the file store. It returns null when the file cannot be read or every decode
     * runs out of memory, and stores nothing then. It is synchronized on this, like releaseBitmap,
     * so counts and both maps change together.
     */
    public synchronized Bitmap loadBitmap(final ImageKey ik) {
        Bitmap bitmap = null;
        BitmapEntry entry = null;
        if ((entry = entries.get(ik)) != null) {
            ++entry.refCount;
            bitmap = entry.bitmap;
        } else {
            if ((entry = getImageCache().get(ik)) != null) {
                // The entry leaves the LRU before reuse so that a bitmap in use cannot be evicted
                // and recycled.
                getImageCache().remove(ik);
                ++entry.refCount;
                // The map keeps its own copy of the key rather than the caller's instance.
                entries.put(ik.copy(), entry);
                bitmap = entry.bitmap;
            } else {
                try {
                    final String imageFileName = ik.getFileName(game);
                    // On low memory retry after a GC, then at reduced sample sizes
                    try {
                        bitmap = decoder.readBitmap(imageFileName);
                    } catch (OutOfMemoryError ignored) {
                    }
                    if (bitmap == null) {
                        System.gc();
                        try {
                            bitmap = decoder.readBitmap(imageFileName);
                        } catch (OutOfMemoryError ignored) {
                        }
                    }
                    // Each fallback runs only if the previous attempt left bitmap null. The
                    // sampled reads use factors 2 and then 4, giving up resolution to save memory.
                    if (bitmap == null) {
                        try {
                            bitmap = decoder.readBitmapScaled(imageFileName, 2);
                        } catch (OutOfMemoryError ignored) {
                        }
                    }
                    if (bitmap == null) {
                        try {
                            bitmap = decoder.readBitmapScaled(imageFileName, 4);
                        } catch (OutOfMemoryError ignored) {
                        }
                    }
                    // Only a successful decode is cached; an IOException, such as a missing file,
                    // leaves bitmap null.
                    if (bitmap != null) {
                        entries.put(ik.copy(), new BitmapEntry(bitmap));
                    }
                } catch (IOException ignored) {

                }
            }
        }
        return bitmap;
    }

    /**
     * Gives back one reference taken by loadBitmap and ignores unknown keys. When the count
     * reaches zero, the entry moves into the LRU under a copied key, or is recycled at once if put
     * returns false. Either way it then leaves the in-use map.
     */
    public synchronized void releaseBitmap(final ImageKey ik) {
        if (entries.containsKey(ik)) {
            final BitmapEntry entry = entries.get(ik);
            --entry.refCount;
            if (entry.refCount == 0) {
                if (!getImageCache().put(ik.copy(), entry))
                    recycleEntry(entry);
                entries.remove(ik);
            }
        }
    }

    /**
     * Computes an element's pixel height at the current screen resolution. The key names the
     * element's width resource at that resolution, measure gives the width, and the decoder
     * derives the height for that width.
     */
    public int getSizeFor(LayoutElement size) {
        Point resolution = game.getMainScreenHolder().getScreen().getDisplay().getResolution();
        ImageKey ik = new ImageKey(size.width, resolution);
        float width = size.measure(game);
        return decoder.computeScaledHeight(ik, width, false);
    }

    /**
     * Callers name loadBitmap, releaseBitmap and readImageSize in these other ways too.
     */
    public Bitmap getBitmap(final ImageKey ik) {
        return loadBitmap(ik);
    }

    public Bitmap acquire(final ImageKey ik) {
        return loadBitmap(ik);
    }

    public void release(final ImageKey ik) {
        releaseBitmap(ik);
    }

    public Point getImageSize(ImageKey ik) {
        return readImageSize(ik);
    }

    public Point getSize(ImageKey ik) {
        return readImageSize(ik);
    }

    public int computeHeight(LayoutElement size) {
        return getSizeFor(size);
    }

}
