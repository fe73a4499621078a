/*
 * Shows the coin details of one decoration inside a shop row: its name and its sell and buy
 * prices. The buy price is coloured by whether the player can afford it. Setting a description
 * refreshes the view at once.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.listview.CoinListItem;

public class DecoItemInfoView extends CoinListItem {

	private DecoItemDescription decoItemDescription;

	public DecoItemInfoView(Context context) {
		super(context);
		initialize(context);
	}
	
	private void initialize(Context context) {
		buyTextView.setText(R.string.listview_item_deco_buyfor);
		sellTextView.setText(R.string.listview_item_deco_sellfor);
		
		// The comment line is hidden for decorations, and refreshItem never fills or shows it
		// again.
		commentView.setVisibility(View.GONE);
	}
	
	public void setDecoItemDescription(DecoItemDescription decoItemDescription) {
		this.decoItemDescription = decoItemDescription;
		
		refreshItem();
	}
	
	@Override
	protected void refreshItem() {
		// With no description set, the views keep whatever they showed before.
		if (null != decoItemDescription) {
			nameView.setText(decoItemDescription.getName());
			sellView.setCurrencyAmount(decoItemDescription.getSellPrice());
			buyView.setCurrencyAmount(decoItemDescription.getBuyPrice());

			// An affordable price uses the primary shadow and any other uses the secondary one,
			// following the wallet at refresh time.
			if (decoItemDescription.canAfford(injector)) {
				buyView.setTextColorDefinition(primaryShadow);
			} else {
				buyView.setTextColorDefinition(secondaryShadow);
			}
		}
	}
}
