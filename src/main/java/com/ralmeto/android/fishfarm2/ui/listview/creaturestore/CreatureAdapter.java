/*
 * Turns each CreatureDescription held by this ArrayAdapter into a CreatureItemView row for the
 * owning creature store list, reusing a recycled row when it has the right type.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class CreatureAdapter extends ArrayAdapter<CreatureDescription> {

    final ListViewCreatureStore owner;

    CreatureAdapter(ListViewCreatureStore owner, Context context,
                    int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View reuse, ViewGroup parent) {

        CreatureItemView itemView = null;

        // A recycled view of any other type is ignored, and a fresh row is built instead.
        if (reuse instanceof CreatureItemView) {
            itemView = (CreatureItemView) reuse;
        }

        // Injector and list view are wired only when the row is new; a reused row keeps the ones
        // it was given when it was created.
        if (itemView == null) {
            itemView = new CreatureItemView(getContext());
            itemView.setInjector(owner.injector);
            itemView.setListView(owner);
        }

        // Description and parameters are rebound on every call, because a reused row may still
        // hold another position's item.
        itemView.setCreatureDescription(getItem(position));
        itemView.setParameters(owner.parameters);

        // Layout is redone on every bind, using the current state and the width of the main screen
        // layout.
        itemView.applyLayout(owner.injector.getStateHolder().getValue(),
                owner.injector.getMainScreenHolder().getValue().getLayout().getWidth());

        return itemView;
    }
}
