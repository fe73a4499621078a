/*
 * A setting listener that resizes ThumbnailManager's cache to the new choice's capacity; newValue
 * must be a ThumbnailSize, or the cast throws ClassCastException.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

class ThumbnailSizeListener implements ChangeListener<SelectorValue>
{
    final ThumbnailManager owner;
    
    ThumbnailSizeListener(ThumbnailManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(SelectorValue oldValue, SelectorValue newValue, boolean suppress)
    {
        this.owner.getCache().setCapacity(((ThumbnailSize) newValue)
                .getPixelSize());
    }
}
