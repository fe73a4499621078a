/*
 * Builds the rows of the gift list. Each getView call reuses a recycled GiftableItemView when the
 * list passes one in, or creates and wires a new one. It then binds the item at that position, the
 * list's ConfirmDialog parameters and the current layout scale.
 */
package com.ralmeto.android.fishfarm2.ui.listview.giftable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.screens.ConfirmDialog;

class GiftableAdapter extends ArrayAdapter<GiftableItem> {

    final ListViewGiftable listView;


    GiftableAdapter(final ListViewGiftable listView, Context context, int resource, int textViewResourceID) {
        super(context, resource, textViewResourceID);
        this.listView = listView;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Only a recycled view of this row type is reused; null or any other view type leads to a
        // fresh row.
        GiftableItemView giftableItemView = null;
        if (view instanceof GiftableItemView) {
            giftableItemView = (GiftableItemView) view;
        }

        if (giftableItemView == null) {
            giftableItemView = new GiftableItemView(getContext());
            // The injector and list view are set only on new rows, so recycled rows keep the ones
            // they were built with.
            giftableItemView.setInjector(listView.injector);
            giftableItemView.setListView(listView);
        }
        giftableItemView.setGiftableDescription(getItem(position));
        giftableItemView.setParameters((ConfirmDialog) listView.parameters);
        giftableItemView.applyLayout(listView.injector.getStateHolder().getCurrent(), listView.injector.getMainScreenHolder().getCurrent().getMetrics().getScale());

        return giftableItemView;
    }
}
