/*
 * The choices for the thumbnail cache setting: each constant gives the capacity that
 * ThumbnailManager passes to its LRU cache, a label from string resources, and its ordinal as the
 * setting's value.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

public enum ThumbnailSize implements SelectorValue
{
    none,
    small,
    medium,
    large;

    /**
     * none gives 0, small gives 10 and medium gives 50; large, and anything else that reaches
     * default, gives 100.
     */
    public int getPixelSize()
    {
        switch (this) {
        case none:
            return 0;
        case small:
            return 10;
        case medium:
            return 50;
        default:
            return 100;
        }
    }

    @Override
    public String getLabel(InjectorBase context)
    {
        switch (this) {
        case none:
            return context.getStateHolder().getString(R.string.cache_thumbnail_none);
        case small:
            return context.getStateHolder().getString(R.string.cache_thumbnail_small);
        case medium:
            return context.getStateHolder().getString(R.string.cache_thumbnail_medium);
        default:
            return context.getStateHolder().getString(R.string.cache_thumbnail_large);
        }

    }

    @Override
    public int getValue()
    {
        return ordinal();
    }

    @Override
    public SelectorValue withIndex(int i)
    {
        return ThumbnailSize.values()[i];
    }
}
