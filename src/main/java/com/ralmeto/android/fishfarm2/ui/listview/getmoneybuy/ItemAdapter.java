/*
 * Adapter that builds the shop list's rows, reusing a recycled row when it is a ShopItemView and
 * otherwise creating a fresh one wired to the list's injector and list.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class ItemAdapter extends ArrayAdapter<ShopItem> {
	final ListViewGetMoneyBuy listView;
	
	ItemAdapter(ListViewGetMoneyBuy listView, Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.listView = listView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopItemView current = null;
		if (convertView instanceof ShopItemView) {
			current = (ShopItemView) convertView;
		}
		if (current == null) {
			current = new ShopItemView(this.getContext());
			current.setInjector(this.listView.injector);
			current.setListView(this.listView);
		}
		// Item, parameters and layout are set on every call because a recycled row may still show
		// another position's item; setDescription also moves the row's observer to the new item.
		current.setDescription(this.getItem(position));
		current.setParameters(this.listView.parameters);
		current.applyLayout(this.listView.injector.getStateHolder().getResources(), this.listView.injector.getMainScreenHolder().getScreen().getDisplay().getSize());
		return current;
	}
}
