/*
 * Adapter that turns FriendDescription items into FriendItemView rows for a ListViewFriends. A
 * recycled view is reused only if it is a FriendItemView, and a new one gets the list's injector
 * and list view once. Every call then sets the item, the list's parameters and a layout computed
 * from the current resources and screen size.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class FriendListAdapter extends ArrayAdapter<FriendDescription> {
	final ListViewFriends listView;

	FriendListAdapter(ListViewFriends listView, Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendItemView view = null;
		if (convertView instanceof FriendItemView) {
			view = (FriendItemView) convertView;
		}

		if (view == null) {
			view = new FriendItemView(getContext());
			// Must come before setFriendDescription, because setInjector creates the refresh task
			// that the description is given.
			view.setInjector(listView.injector);
			view.setListView(listView);
		}

		view.setFriendDescription(getItem(position));
		view.setParameters(listView.parameters);
		view.applyLayout(listView.injector.getStateHolder().getResources(), listView.injector.getMainScreenHolder().getScreen().getMetrics().getSize());
		return view;
	}
}
