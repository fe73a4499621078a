package com.ralmeto.android.fishfarm2.gift;

import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.fish.FishInstance;

/**
 * Holds one reward. Exactly one of deco or fish is set, depending on the constructor, and the
 * other stays null.
 */
public class GiftHolder {
	private DecoInstance decoSource;
	private FishInstance fishSource;

	public GiftHolder(DecoInstance deco) {
		decoSource = deco;
	}

	public GiftHolder(FishInstance item) {
		fishSource = item;
	}

	public DecoInstance getDeco() {
		return decoSource;
	}

	public FishInstance getFish() {
		return fishSource;
	}
}
