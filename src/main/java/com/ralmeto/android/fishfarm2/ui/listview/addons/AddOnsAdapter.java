/*
 * Builds the row views of the add-on list, choosing a restore row for RestoreAddOnItem entries and
 * an add-on row for every other entry. An add-on row is recycled when the convert view already has
 * that type, while a restore row is created anew every time. Each returned row gets the owner
 * list's parameters and is laid out with the injector's state-holder resources and the main screen
 * size.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.listview.InjectableListItem;

class AddOnsAdapter extends ArrayAdapter<AddOnItem> {

    final ListViewAddOns owner;

    AddOnsAdapter(ListViewAddOns owner, Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InjectableListItem listItemView;
        if (getItem(position) instanceof RestoreAddOnItem) {
            RestoreAddOnItem item = (RestoreAddOnItem) getItem(position);
            listItemView = convertView instanceof RestoreAddOnsView ? (RestoreAddOnsView) convertView : null;
            // the restore row is always created anew instead of being recycled
            if (true) {
                listItemView = new RestoreAddOnsView(getContext());
                ((RestoreAddOnsView) listItemView).setInjector(owner.injector);
                ((RestoreAddOnsView) listItemView).setListView(owner);
            }
            ((RestoreAddOnsView) listItemView).setDescription(item);
        } else {
            listItemView = convertView instanceof AddOnItemView ? (AddOnItemView) convertView : null;
            // A new row is given the owner's injector and list before setDescription, because
            // setDescription creates observers with the injector and fills texts that read it.
            if (listItemView == null) {
                listItemView = new AddOnItemView(getContext());
                ((AddOnItemView) listItemView).setInjector(owner.injector);
                ((AddOnItemView) listItemView).setListView(owner);
            }
            ((AddOnItemView) listItemView).setDescription(getItem(position));
        }
        listItemView.setParameters(owner.parameters);
        listItemView.applyLayout(owner.injector.getStateHolder().get(), owner.injector.getMainScreenHolder().get().getScreen().getSize());
        return listItemView;
    }
}
