package com.ralmeto.android.fishfarm2.ui.listview;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.ui.popup.PurchaseType;

import java.util.HashMap;

/**
 * Where each list was scrolled to when it was last closed, so that it opens there again. Each
 * position starts at the top (0).
 */
public class ScrollPositions {

	/**
	 * One position per key, for lists that show one kind of entry at a time.
	 */
	public static class ByKey<K> {
		private final HashMap<K, ObservableSubject<Integer>> positions = new HashMap<K, ObservableSubject<Integer>>();

		public ObservableSubject<Integer> get(K key) {
			ObservableSubject<Integer> position = positions.get(key);
			if (position == null) {
				position = new ObservableSubject<Integer>(0);
				positions.put(key, position);
			}
			return position;
		}

		public ObservableSubject<Integer> forState(K key) {
			return get(key);
		}
	}

	private final ObservableSubject<Integer> achievements = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> backgrounds = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> collections = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> gifts = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> gravels = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> friends = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> addOns = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> tanks = new ObservableSubject<Integer>(0);
	private final ByKey<WaterType> creatureStore = new ByKey<WaterType>();
	private final ByKey<WaterType> decoStore = new ByKey<WaterType>();
	private final ByKey<PurchaseType> getMoney = new ByKey<PurchaseType>();

	public ObservableSubject<Integer> getAchievementsScrollPosition() {
		return achievements;
	}

	public ObservableSubject<Integer> getBackgroundScrollPosition() {
		return backgrounds;
	}

	public ObservableSubject<Integer> getCollectionScrollPosition() {
		return collections;
	}

	public ObservableSubject<Integer> getGiftListPosition() {
		return gifts;
	}

	public ObservableSubject<Integer> getGravelScrollPosition() {
		return gravels;
	}

	public ObservableSubject<Integer> getFriendListScrollPosition() {
		return friends;
	}

	public ObservableSubject<Integer> getAddOnsScrollPosition() {
		return addOns;
	}

	public ObservableSubject<Integer> getScrollPositionSetting() {
		return tanks;
	}

	/**
	 * The creature and decoration shops, one position per water type.
	 */
	public ByKey<WaterType> getCreatureStoreScroll() {
		return creatureStore;
	}

	public ByKey<WaterType> getDecoStoreScroll() {
		return decoStore;
	}

	/**
	 * The get-money lists, one position per kind of purchase.
	 */
	public ByKey<PurchaseType> getScrollPositions() {
		return getMoney;
	}

	public ScrollPositions getUiPreferences() {
		return this;
	}

	public ScrollPositions getUiSettings() {
		return this;
	}
}
