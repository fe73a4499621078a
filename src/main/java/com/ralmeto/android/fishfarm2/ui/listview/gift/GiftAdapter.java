/*
 * Builds list rows for gift items, reusing a recycled GiftItemView when one is supplied and
 * otherwise creating and wiring a new one before binding data.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.screens.NoticeDialog;

class GiftAdapter extends ArrayAdapter<GiftItem> {
    final ListViewGifts listView;

    GiftAdapter(ListViewGifts lv, Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        listView = lv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftItemView view = null;
        if (convertView instanceof GiftItemView) {
            view = (GiftItemView)convertView;
        }

        // The injector and list view are set only on newly created rows, since recycled rows
        // received them when first created.
        if (view == null) {
            view = new GiftItemView(getContext());
            view.setInjector(listView.injector);
            view.setListView(listView);
        }

        view.setGiftDescription(getItem(position));
        view.setParameters((NoticeDialog)listView.parameters);
        // Layout is reapplied on every bind, sized from the main screen's display.
        view.applyLayout(listView.injector.getStateHolder().getResources(),
                listView.injector.getMainScreenHolder().getScreen().getDisplay().getSize());

        return view;
    }
}
