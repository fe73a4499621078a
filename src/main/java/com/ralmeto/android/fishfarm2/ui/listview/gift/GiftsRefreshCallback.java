/*
 * Deferred listener on the pending gift list that reloads the whole gift list on any change,
 * ignoring both lists and the foreground flag.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

import java.util.List;

class GiftsRefreshCallback extends DeferredListener {
    final ListViewGifts gifts;

    GiftsRefreshCallback(ListViewGifts gifts, InjectorBase injector) {
        super(injector);
        this.gifts = gifts;
    }

    @Override
    protected void dispatch(Object observable, Object data, boolean skipForeground) {
        // The arguments are forwarded as gift lists so that an override of onGiftsChanged can use
        // them; this class only reloads.
        onGiftsChanged((List<PendingGift>)observable, (List<PendingGift>)data, skipForeground);

    }

    protected void onGiftsChanged(List<PendingGift> observable, List<PendingGift> data, boolean skipForeground) {
        gifts.reloadGifts();
    }
}
