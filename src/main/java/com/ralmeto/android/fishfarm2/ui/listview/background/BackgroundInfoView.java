/*
 * Fills the text part of a background row: the name, the computed price in the sell field and the
 * base price in the buy field. The buy price is drawn in the primary shadow when the player can
 * afford it and in the secondary shadow otherwise.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.listview.CoinListItem;

public class BackgroundInfoView extends CoinListItem {


	private BackgroundDescription description;


	public BackgroundInfoView(Context context) {
		super(context);
		initialize(context);
	}

	private void initialize(Context context) {
		buyTextView.setText(R.string.listview_item_background_buyfor);
		sellTextView.setText(R.string.listview_item_background_sellfor);
		commentView.setVisibility(View.GONE);
	}

	public void setBackgroundDescription(BackgroundDescription description) {
		this.description = description;
		refreshItem();
	}

	@Override	
	protected void refreshItem() {		
		// Without a bound description, the fields are left as they are.
		if (description !=null) {
			nameView.setText(description.getDisplayName());
			sellView.setCurrencyAmount(description.getCostCurrency());
			buyView.setCurrencyAmount(description.getCollectionItem());
			if (description.canAfford(injector)) {
				buyView.setTextColorDefinition(primaryShadow);
			} else {
				buyView.setTextColorDefinition(secondaryShadow);
			}
		}		
	}
}
