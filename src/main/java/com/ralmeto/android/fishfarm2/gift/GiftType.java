/*
 * Tags each gift kind with a one-letter saved code and builds the matching gift from stored
 * values. create sends fish to Fish.loadFish, deco to Decoration.restore and encoded to
 * EncodedGift.loadFrom. When a fish or decoration load throws GiftException, createFallback packs
 * the stored values into a gifts-mode byte store and wraps the bytes in an EncodedGift, so the
 * entry survives and can go through upgrade() later.
 */
package com.ralmeto.android.fishfarm2.gift;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public enum GiftType {
	fish, deco, encoded;
	
	public String getCode() {
		// The "" branch is reached by none of the three constants.
		return this == fish ? "f" : this == deco ? "d" : this == encoded ? "e" : "";
	}

	public static GiftType fromCode(String value) {
		// Unknown or missing codes give null, which PendingGift.load turns into no gift.
		return "f".equals(value) ? fish : "d".equals(value) ? deco : "e".equals(value) ? encoded : null;
	}

	public Gift create(InjectorBase farm, ValueStore data, Object... params) {
		if (this == fish) {
			try {
				return Fish.loadFish(farm, data, params);
			} catch (GiftException e) {
				return createFallback(farm, data, params);
			}
		} else if (this == deco) {
			try {
				return Decoration.restore(farm, data, params);
			} catch (GiftException e) {
				return createFallback(farm, data, params);
			}
		} else {
			try {
				// never taken; lets the handler below compile
				if (false) {
					throw (GiftException) null;
				}
				return EncodedGift.loadFrom(farm, data, params);
			} catch (GiftException e) {
				return new EncodedGift(farm, new byte[0]);
			}
		}
	}

	private static Gift createFallback(InjectorBase farm, ValueStore data, Object... params) {
		byte[] fishData = new byte[0];
		ByteArrayStore dataStore = new ByteArrayStore(farm, ByteArrayStore.SaveMode.gifts);
		// Used for failed decoration loads as well as failed fish loads; when the store's save()
		// reports failure, the payload stays an empty array.
		Fish.saveFish(farm, data, dataStore, params);
		if (dataStore.save()) {
			fishData = dataStore.getSavedBytes();
		}
		return new EncodedGift(farm, fishData);
	}
}
