/*
 * Builds the rows of the background shop list, one BackgroundItemView per BackgroundDescription. A
 * recycled row is reused only when it already is a BackgroundItemView. Otherwise a new one is
 * created and given the list's injector and the list itself, once.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

class BackgroundAdapter extends ArrayAdapter<BackgroundDescription> {

	final ListViewBackground listView;

	BackgroundAdapter(ListViewBackground listView, Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.listView = listView;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BackgroundItemView itemView = null;

		if (convertView instanceof BackgroundItemView) {
			itemView = (BackgroundItemView) convertView;
		}

		if (itemView == null) {
			itemView = new BackgroundItemView(getContext());
			itemView.setInjector(listView.injector);
			itemView.setListView(listView);
		}

		// Rebinding runs on every call, reused row or not, so a recycled row shows the item now at
		// this position, the current ProgressState and the current layout scale.
		itemView.setBackgroundDescription(getItem(position));
		itemView.setParameters((ProgressState) listView.parameters);
		
		itemView.applyLayout(listView.injector.getStateHolder().get(), listView.injector.getMainScreenHolder().get().getLayout().getScale());
		
		return itemView;
	}
}
