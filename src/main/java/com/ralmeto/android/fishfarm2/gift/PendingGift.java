/*
 * Stores one inbox entry: a gift, the id of the friend it came from, an amount time value and a
 * timestamp, all saved in index-keyed slots. Loading an instance reads the plain fields and then
 * rebuilds the gift with the static load, which reads the type code and hands off to
 * GiftType.create before upgrade() runs on the result. save writes the fields and then lets the
 * gift write its own keys at the same index, so the type, payload and entry share one slot.
 */
package com.ralmeto.android.fishfarm2.gift;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class PendingGift implements SaveWriter {
	private InjectorBase farm;
	private String giftId;
	private Gift gift;
	private TimeValue amount;
	private long timestamp;
	
	public static boolean enabled = false;

	public PendingGift(InjectorBase farm, Gift gift, String giftId, TimeValue amount, long timestamp) {
		this.farm = farm;
		setGift(gift);
		setGiftId(giftId);
		setAmount(amount);
		setTimestamp(timestamp);
	}

	public Gift getGift() {
		return gift;
	}

	public FriendList findFriend() {
		// The gift id is used as a friend id here; GiftManager.removeGift relies on this to find
		// the inventory entry.
		FriendList f = farm.getActivityInjector().getFriendsHolder().findFriend(getGiftId());
		return f;
	}
	
	private String getGiftId() {
		return giftId;
	}

	public TimeValue getAmount() {
		return amount;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getTimestampText() {
		return Long.toString(timestamp);
	}
	
	private void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	private void setAmount(TimeValue amount) {
		this.amount = amount;
	}

	private void setGift(Gift gift) {
		this.gift = gift;
	}

	@Override
	public void load(ValueStore store, Object... params) {
		int index = firstArgAsInt(params);
		setTimestamp(store.getLong(SaveData.groupKKey(farm, index), 0L));
		// A missing sender defaults to the local player's key.
		setGiftId(store.getString(SaveData.groupSKey(farm, index), FriendList.forLocalPlayer(farm).getKey()));
		setAmount(new TimeValue(store.getLong(SaveData.groupTKey(farm, index), 0)));
		Gift upgraded = PendingGift.load(farm, store, params).upgrade();
		// A null from upgrade() leaves the current gift in place.
		if (upgraded != null) {
			setGift(upgraded);
		}
	}

	public static Gift load(InjectorBase farm, ValueStore data, Object... params) {
		int index = firstArgAsInt(params);
		String typeId = data.getString(SaveData.groupTYKey(farm, index), "");
		GiftType type = GiftType.fromCode(typeId);
		if (type != null) {
			// Only the index is passed on, so create and the loaders see a single param.
			return type.create(farm, data, index);
		} else {
			return null;
		}
	}

	@Override
	public void save(PersistentStore store, Object... params) {
		int index = firstArgAsInt(params);
		store.putLong(SaveData.groupKKey(farm, index), getTimestamp());
		store.putString(SaveData.groupSKey(farm, index), getGiftId());
		// Expects a non-null amount and gift; the gift then writes its type and payload keys at
		// the same index.
		store.putLong(SaveData.groupTKey(farm, index), getAmount().getMillis());
		getGift().save(store, index);
	}

	private static int firstArgAsInt(Object... params) {
		int index = 0;
		if (params != null && params.length != 0) {
			// Same slot rule as EncodedGift: with no params the slot is 0.
			index = (Integer) params[0];
		}
		return index;
	}
}
