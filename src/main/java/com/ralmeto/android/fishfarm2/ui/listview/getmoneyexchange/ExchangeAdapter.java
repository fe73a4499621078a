/*
 * Supplies ExchangeItemView rows for the exchange list, reusing old rows where possible and
 * rebinding each to its offer, the list's parameters and the current screen layout.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class ExchangeAdapter extends ArrayAdapter<ExchangeOffer> {

	final ListViewGetMoneyExchange listView;
	
	ExchangeAdapter(ListViewGetMoneyExchange listView, Context context, int resource,
			int textViewResourceId) {
		super(context, resource, textViewResourceId); 
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ExchangeItemView view = null;
		// Only a recycled ExchangeItemView is reused; a convertView of any other type is ignored
		// and a fresh row is built.
		if (convertView instanceof ExchangeItemView) {
			view = (ExchangeItemView)convertView;
		}
		if (view == null) {
			view = new ExchangeItemView(getContext());
			// Injector and list are set once per new row; setInjector also registers the row's
			// observers.
			view.setInjector(listView.injector);
			view.setListView(listView);
		}
		

		ExchangeOffer item = getItem(position);
		// Rebinding runs on every call, because a recycled row still shows its previous offer.
		view.setDescription(item);
		
		view.setParameters(listView.parameters);
		view.applyLayout(listView.injector.getStateHolder().getResources(), listView.injector.getMainScreenHolder().getScreen().getMetrics().getLayoutSize());

		return view;
	}
}
