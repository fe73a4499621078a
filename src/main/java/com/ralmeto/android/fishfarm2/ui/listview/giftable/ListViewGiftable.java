/*
 * Fills the gift list from the player's gifts. populate creates a GiftableAdapter, turns off
 * change notification and attaches it. fillItems then adds one GiftableItem per gift, each with
 * its own GiftableClickListener pointing back at this list.
 */
package com.ralmeto.android.fishfarm2.ui.listview.giftable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.ConfirmDialog;

public class ListViewGiftable extends InjectableListView<GiftableItem, ConfirmDialog> {

    public ListViewGiftable(Context context) {
        super(context);
    }


    public ListViewGiftable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ListViewGiftable(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void populate() {
        adapter = new GiftableAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
        // With notification off, each add does not refresh the list; the single
        // notifyDataSetChanged in fillItems runs after every gift is added and the scroll position
        // is restored.
        adapter.setNotifyOnChange(false);
        setAdapter(adapter);

        fillItems();
    }


    private void fillItems() {
        for (Gift giftable : injector.getActivityInjector().getGame().getPlayer().getGifts().getGifts()) {
            View.OnClickListener clickListener = new GiftableClickListener(this, giftable);
            adapter.add(new GiftableItem(giftable, clickListener));
        }
        restoreScrollPosition();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getItemHeight() {
        // Returns a resource id, not a pixel height.
        return R.integer.rel_spa_screen_listview_items_small;
    }

}
