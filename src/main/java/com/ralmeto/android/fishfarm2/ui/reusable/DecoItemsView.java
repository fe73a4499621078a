/*
 * The same count view as CoinsCowriesItemView, differing only in which drawable its icon hook
 * sets.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;

/**
 * Decoration item count with the item icon.
 */
public class DecoItemsView extends CoinsCowriesItemView {

	public DecoItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void updateIcon() {
		// The inherited symbolImage gets the item drawable here; nothing else is overridden.
		symbolImage.setImageResource(R.drawable.iconitem);
	}
}
