/*
 * Builds the rows of the collections list, one CollectionItemView per CollectionDescription. A
 * recycled row is reused only when it already is a CollectionItemView. Otherwise a new one is
 * created and wired to the list's injector and the list. Each call rebinds the row to its item,
 * the list parameters and the current state and layout scale.
 */
package com.ralmeto.android.fishfarm2.ui.listview.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class CollectionAdapter extends ArrayAdapter<CollectionDescription> {

	final ListViewCollections listView;

	CollectionAdapter(ListViewCollections listView, Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CollectionItemView itemView = null;

		if (convertView instanceof CollectionItemView) {
			itemView = (CollectionItemView) convertView;
		}

		if (itemView == null) {
			itemView = new CollectionItemView(getContext());
			itemView.setInjector(listView.injector);
			itemView.setListView(listView);
		}

		itemView.setCollectionDescription(getItem(position));
		itemView.setParameters(listView.parameters);

		itemView.applyLayout(listView.injector.getStateHolder().get(), listView.injector.getMainScreenHolder().get().getLayout().getScale());

		return itemView;
	}
}
