/*
 * A selectable setting for how many released large drawables ReusableDrawableCache keeps, with
 * localized labels and ordinal values for the settings selector.
 */
package com.ralmeto.android.fishfarm2.ui.drawablecache;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum CacheSize implements SelectorValue {
    none,
    small,
    medium,
    large;

    /**
     * The scale is passed as the LruCache capacity argument: none 0, small 1, medium 3, large 5.
     */
    public int getScale() {
        int scale = 0;
        switch (this) {
            case none:
                scale = 0;
                break;
            case small:
                scale = 1;
                break;
            case medium:
                scale = 3;
                break;
            case large:
                scale = 5;
                break;
            default:
                scale = 0;
                break;

        }
        return scale;
    }

    @Override
    public String getLabel(InjectorBase resourceProvider) {
        String label;
        switch (this) {
            case none:
                label = resourceProvider.getStateHolder().getString(R.string.cache_largebitmap_none);
                break;
            case small:
                label = resourceProvider.getStateHolder().getString(R.string.cache_largebitmap_small);
                break;
            case medium:
                label = resourceProvider.getStateHolder().getString(R.string.cache_largebitmap_medium);
                break;
            case large:
                label = resourceProvider.getStateHolder().getString(R.string.cache_largebitmap_large);
                break;
            // Cannot be reached with the four constants; falls back to the none label.
            default:
                label = resourceProvider.getStateHolder().getString(R.string.cache_largebitmap_none);
                break;

        }
        return label;
    }

    /**
     * The ordinal is the stored value, so the constant order must stay fixed; withIndex throws
     * ArrayIndexOutOfBoundsException outside 0 to 3.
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
