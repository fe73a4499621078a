/*
 * Holds a gift only as a raw byte payload and stands in for a gift whose kind the app does not
 * rebuild directly; it reports a fixed label from resources, no water flags, priority zero, no
 * reward and no icon. The bytes are saved Base64-encoded under an index-keyed entry together with
 * the type code and the app version, and read back by the static loadFrom. upgrade() tries to
 * restore the bytes as a gifts-mode byte-array store and, when that works, rebuilds a concrete
 * gift through PendingGift.load; otherwise the raw payload is kept as is.
 */
package com.ralmeto.android.fishfarm2.gift;

import android.util.Base64;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.EnumSet;

public class EncodedGift implements Gift {
	private byte[] data;
	private InjectorBase farm;

	public EncodedGift(InjectorBase farm, byte[] data) {
		this.farm = farm;
		this.data = data;
	}

	@Override
	public String getLabel() {
		return farm.getStateHolder().getString(R.string.listview_item_gift_versionconflict_unknown);
	}

	@Override
	public EnumSet<WaterType> getFlags() {
		return EnumSet.noneOf(WaterType.class);
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public boolean hasFishTrait(Aquarium aquarium) {
		return false;
	}

	@Override
	public boolean canDisplay(Aquarium aquarium) {
		return true;
	}

	@Override
	public GiftHolder getReward(Aquarium aquarium) {
		return null;
	}

	@Override
	public GiftType getType() {
		return GiftType.encoded;
	}

	/**
	 * Reads only the payload key for the slot given by the first param (slot 0 when none is
	 * passed); the type code and version keys written by save are not read here.
	 */
	public static EncodedGift loadFrom(InjectorBase farm, ValueStore store, Object... params) {
		int index = firstArgAsInt(params);
		String stringValue = store.getString(SaveData.groupDKey(farm, index), "");
		byte[] data = Base64.decode(stringValue, Base64.DEFAULT);
		return new EncodedGift(farm, data);
	}

	@Override
	public void load(ValueStore store, Object... params) {
	}

	@Override
	public void save(PersistentStore store, Object... params) {
		int index = firstArgAsInt(params);
		String stringValue = Base64.encodeToString(data, Base64.DEFAULT);
		// Writes the "e" code so that PendingGift.load sends this slot back to GiftType.encoded
		// and so to loadFrom.
		store.putString(SaveData.groupTYKey(farm, index), getType().getCode());
		store.putString(SaveData.groupDKey(farm, index), stringValue);
		store.putInt(SaveData.groupAKey(farm, index), farm.getApplicationVersion());
	}

	/**
	 * With no params the slot is 0; a first param that is not an Integer fails the cast, and a
	 * null one fails on unboxing.
	 */
	private static int firstArgAsInt(Object... params) {
		int index = 0;
		if (params != null && params.length != 0) {
			index = (Integer) params[0];
		}
		return index;
	}

	@Override
	public Gift upgrade() {
		ByteArrayStore dataStore = new ByteArrayStore(farm, data, ByteArrayStore.SaveMode.gifts);
		// When restore() reports failure the placeholder itself comes back, so the caller still
		// holds the bytes and saves them again.
		if (dataStore.restore()) {
			return PendingGift.load(farm, dataStore);
		} else {
			return this;
		}
	}

	@Override
	public boolean isLocked() {
		return false;
	}
	
	@Override
	public ThumbnailKey getIcon() {
		return null;
	}
}
