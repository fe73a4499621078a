/*
 * Carries a gift's reward as either a decoration or a fish; each constructor fills one field and
 * leaves the other null, so callers must check which one is set.
 */
package com.ralmeto.android.fishfarm2.gift;

import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.fish.FishEntity;

public class GiftHolder {
	private DecoInstance decoSource;
	private FishEntity fishSource;

	public GiftHolder(DecoInstance deco) {
		decoSource = deco;
	}

	public GiftHolder(FishEntity item) {
		fishSource = item;
	}

	public DecoInstance getDeco() {
		return decoSource;
	}

	public DecoInstance getDecoration() {
		return getDeco();
	}

	public FishEntity getFish() {
		return fishSource;
	}
}
