/*
 * Builds gravel rows for ListViewGravel. getView reuses a recycled GravelItemView when one is
 * passed in, otherwise it creates one and gives it the list's injector and list view. It then
 * binds the item at that position, the list's ProgressState parameters and the current layout
 * scale.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

class GravelAdapter extends ArrayAdapter<GravelItem> {

    final ListViewGravel listView;


    GravelAdapter(final ListViewGravel listView, Context context,
                  int resource, int textViewResourceID) {
        super(context, resource, textViewResourceID);
        this.listView = listView;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Null, or a recycled view of another type, is ignored and a new row is created.
        GravelItemView gravelItemView = null;
        if (view instanceof GravelItemView) {
            gravelItemView = (GravelItemView) view;
        }

        if (gravelItemView == null) {
            gravelItemView = new GravelItemView(getContext());
            gravelItemView.setInjector(listView.injector);
            gravelItemView.setListView(listView);
        }
        gravelItemView.setGravelDescription(getItem(position));
        gravelItemView.setParameters((ProgressState) listView.parameters);
        gravelItemView.applyLayout(listView.injector.getStateHolder().getCurrent(), listView.injector.getMainScreenHolder().getCurrent().getMetrics().getScale());

        return gravelItemView;
    }
}
