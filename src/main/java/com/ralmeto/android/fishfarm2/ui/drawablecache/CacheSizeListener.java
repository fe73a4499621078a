/*
 * A deferred listener on the large-image cache setting. dispatch casts its arguments to
 * SelectorValue and calls onSizeChanged, which resets the capacity of the owner's LRU cache from a
 * CacheSize scale; a value of another SelectorValue type throws ClassCastException.
 */
package com.ralmeto.android.fishfarm2.ui.drawablecache;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

class CacheSizeListener extends DeferredListener {

    final ReusableDrawableCache owner;

    CacheSizeListener(ReusableDrawableCache owner, InjectorBase app) {
        super(app);
        this.owner = owner;
    }

    @Override
    protected void dispatch(Object onlyParam, Object oldValue, boolean initFlag) {
        onSizeChanged((SelectorValue)onlyParam, (SelectorValue)oldValue, initFlag);
    }

    protected void onSizeChanged(SelectorValue newSize, SelectorValue oldValue, boolean initFlag) {
        owner.getLargeCache().setCapacity(((CacheSize) oldValue).getScale());
    }

}
