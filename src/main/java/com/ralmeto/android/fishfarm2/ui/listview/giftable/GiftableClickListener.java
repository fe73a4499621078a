/*
 * Handles a gift being picked. It wraps the gift it was built with in a GiftableContent and sets
 * that as the popup's closed parameters before calling goBack.
 */
package com.ralmeto.android.fishfarm2.ui.listview.giftable;

import android.view.View;

import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.ui.popup.GiftableContent;

class GiftableClickListener implements View.OnClickListener {

    final ListViewGiftable listView;
    private final Gift item;


    GiftableClickListener(ListViewGiftable listView, Gift item) {
        this.listView = listView;
        this.item = item;
    }


    @Override
    public void onClick(View view) {

        GiftableContent closedDialogParms = new GiftableContent(item);
        listView.popup.setClosedParameters(closedDialogParms);
        listView.popup.goBack();
    }
}
