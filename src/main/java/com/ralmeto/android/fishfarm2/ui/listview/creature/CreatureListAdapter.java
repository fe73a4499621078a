/*
 * Builds the row views of the creature list from CreatureListItem entries. Each row is reused when
 * possible, then bound to its item, to the list's selection parameters and to the current screen
 * size.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creature;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.screens.SelectionConfig;

class CreatureListAdapter extends ArrayAdapter<CreatureListItem> {
 	
	final ListViewCreature owner;

	CreatureListAdapter(ListViewCreature owner, Context context, int resource, int resourceId) {
		super(context, resource, resourceId);
		this.owner = owner;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        CreatureListItemView view = null;

        // Only recycled views of this row type are reused. Any other convertView is ignored, and a
        // fresh row is created and wired once to the injector and the owning list.
        if (convertView instanceof CreatureListItemView) {
            view = (CreatureListItemView)convertView;
        }

        if (view == null) {
            Context context = getContext();
            view = new CreatureListItemView(context);
            view.setInjector(owner.injector);
            view.setListView(owner);
        }


		CreatureListItem item = getItem(position);
        view.setCreatureDescription(item);

        SelectionConfig parameters = (SelectionConfig)owner.parameters;
        view.setParameters(parameters);

        view.applyLayout(owner.injector.getStateHolder().getResources(), owner.injector.getMainScreenHolder().getScreen().getDisplay().getSize());
		
		return view;
	}
	
	



	
}
