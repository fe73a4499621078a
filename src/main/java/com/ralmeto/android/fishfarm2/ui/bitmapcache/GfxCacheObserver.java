/*
 * Settings listener that resizes the owning BitmapCache's LRU whenever the image-cache setting
 * changes. DeferredListener calls dispatch, which casts both values and forwards them to
 * onChanged. Only the new value's tile count is used; the old value and isInit are ignored.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

class GfxCacheObserver extends DeferredListener {
    final BitmapCache owner;

    GfxCacheObserver(BitmapCache param, InjectorBase game) {
        super(game);
        owner = param;
    }

    @Override
    protected void dispatch(Object oldValue, Object newValue, boolean isInit) {
        onChanged((SelectorValue) oldValue, (SelectorValue) newValue, isInit);
    }

    protected void onChanged(SelectorValue oldValue,
                             SelectorValue newValue, boolean isInit) {
        owner.getImageCache().setCapacity(((BitmapSize) newValue).getTileCount());
    }
}
