/*
 * Turns each DecoItemDescription held by this ArrayAdapter into a DecoItemItemView row for the
 * owning decoration store list, reusing a recycled row when it has the right type.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class DecoItemAdapter extends ArrayAdapter<DecoItemDescription> {

    final ListViewDecoItemStore owner;

    DecoItemAdapter(ListViewDecoItemStore owner, Context context,
                    int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View reuse, ViewGroup parent) {

        DecoItemItemView itemView = null;

        // A recycled view of any other type is ignored, and a fresh row is built instead.
        if (reuse instanceof DecoItemItemView) {
            itemView = (DecoItemItemView) reuse;
        }

        // Injector and list view are wired only when the row is new; a reused row keeps the ones
        // it was given when it was created.
        if (itemView == null) {
            itemView = new DecoItemItemView(getContext());
            itemView.setInjector(owner.injector);
            itemView.setListView(owner);
        }

        // Description and parameters are rebound on every call, because a reused row may still
        // hold another position's item.
        itemView.setDecoItemDescription(getItem(position));
        itemView.setParameters(owner.parameters);

        // Layout is redone on every bind, using the current state and the width of the main screen
        // layout.
        itemView.applyLayout(owner.injector.getStateHolder().getValue(),
                owner.injector.getMainScreenHolder().getValue().getLayout().getWidth());

        return itemView;
    }
}
