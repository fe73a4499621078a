/*
 * Eviction callback for BitmapCache's LRU that recycles each evicted entry's bitmap through
 * BitmapCache.recycleEntry; neither the key nor owner is used.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import com.ralmeto.android.fishfarm2.cache.EvictionListener;

class RecycleListener extends
        EvictionListener<ImageKey, BitmapEntry> {
    final BitmapCache owner;

    RecycleListener(BitmapCache param) {
        owner = param;
    }

    @Override
    public void onEvict(ImageKey key,
                          BitmapEntry entry) {
        BitmapCache.recycleEntry(entry);
    }
}
