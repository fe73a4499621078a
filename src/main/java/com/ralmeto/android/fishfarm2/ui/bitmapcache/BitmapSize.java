/*
 * A selectable setting that decides how many entries of BitmapCache.imageSpecs are cached. It also
 * supplies a localized label and an index for the settings selector.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum BitmapSize implements SelectorValue {
    none,
    small,
    medium,
    large,
    all;

    /**
     * Uses integer division of the spec count. With 20 specs, small gives 2, medium 5, large 10
     * and all 20. With fewer than 8 specs, small yields 0.
     */
    public int getTileCount() {
        int count = 0;
        switch (this) {
            case none:
                count = 0;
                break;
            case small:
                count = BitmapCache.imageSpecs.length /8;
                break;
            case medium:
                count = BitmapCache.imageSpecs.length /4;
                break;
            case large:
                count = BitmapCache.imageSpecs.length /2;
                break;
            case all:
            default:
                count = BitmapCache.imageSpecs.length;
                break;

        }
        return count;
    }

    /**
     * Each constant reads its own string resource; the default branch cannot be reached with these
     * five constants and falls back to the all label.
     */
    @Override
    public String getLabel(InjectorBase resourceProvider) {
        String label;
        switch (this) {
            case none:
                label = resourceProvider.getStateHolder().getString(R.string.cache_bitmap_none);
                break;
            case small:
                label = resourceProvider.getStateHolder().getString(R.string.cache_bitmap_small);
                break;
            case medium:
                label = resourceProvider.getStateHolder().getString(R.string.cache_bitmap_medium);
                break;
            case large:
                label = resourceProvider.getStateHolder().getString(R.string.cache_bitmap_large);
                break;
            case all:
            default:
                label = resourceProvider.getStateHolder().getString(R.string.cache_bitmap_all);
                break;

        }
        return label;
    }

    /**
     * The stored value is the ordinal, so reordering or inserting constants changes what saved
     * settings map to; withIndex reverses it and throws ArrayIndexOutOfBoundsException for an
     * index outside 0 to 4.
     */
    @Override
    public int getValue() {
        return ordinal();
    }

    @Override
    public SelectorValue withIndex(int idx) {
        return values()[idx];
    }

}
