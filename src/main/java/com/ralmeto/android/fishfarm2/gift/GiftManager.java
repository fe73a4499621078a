/*
 * Keeps the player's inbox of pending gifts and the timer that limits how often a gift may be
 * placed, both as observable values so listeners see each change. The gift catalogue is built on
 * first use from the billing decoration gifts and the achievement fish gifts, sorted by priority
 * and then cached. Incoming gifts pass through acceptGifts, which puts them in the gift store
 * inventory and in the inbox up to thirty entries, then reports them to the gift service;
 * removeGift takes the inventory entry away again. The timer holds the time the current wait
 * began, and readiness is measured against the player's upgrade-dependent gift wait time.
 */
package com.ralmeto.android.fishfarm2.gift;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftManager implements SaveWriter, Lifecycle {
	/**
	 * The list is changed in place, then set again as the same object so that listeners are told.
	 */
	private ObservableSubject<List<PendingGift>> pendingGifts;
	/**
	 * Holds the start time of the current wait; it starts at 1, the same value that clearCooldown
	 * sets and that load uses when nothing is stored.
	 */
	private ObservableSubject<TimeValue> cooldown;
	
	protected InjectorBase farm;
	private Comparator<Gift> comparator;
	private List<Gift> gifts;

	public ObservableValue<List<PendingGift>> getPendingGifts() {
		return pendingGifts;
	}

	public GiftManager(InjectorBase farm) {
		gifts = new ArrayList<Gift>();
		pendingGifts = new ObservableSubject<List<PendingGift>>(new ArrayList<PendingGift>());
		cooldown = new ObservableSubject<TimeValue>(new TimeValue(1));
		comparator = new GiftComparator(this);
		this.farm = farm;
	}

	/**
	 * Only runs in dev mode: it sends up to the first three catalogue gifts from the current
	 * player, with a dummy friend keyed by the current millis taking the place of any missing
	 * friend, and it pauses 2 ms between sends.
	 */
	public void sendInitialGifts() {
		if (!farm.getActivityInjector().getFriendsHolder().checkDevMode(true)) return;

		ItemInfo ifl = farm.getActivityInjector().getFriendsHolder().getCurrentItem();
		FriendList f = new FriendList(farm, ifl.getKey(), ifl.getName(), null);
		ItemInfo dummy = new ItemInfo(farm, "dev_" + farm.getPreferences().getClock().getMillis(), "Dummy");
		List<FriendList> flist = farm.getActivityInjector().getFriendsHolder().getFriendsList().getValue();

		// Example: with one friend, the first gift goes to that friend and the second to the
		// dummy; the third gift always goes to the dummy.
		ItemInfo fl = flist.size() > 0 ? flist.get(0) : dummy;
		ItemInfo fl2 = flist.size() > 1 ? flist.get(1) : dummy;
		if (getGifts().size() > 0) farm.getActivityInjector().getGiftService().sendGift(f, getGifts().get(0), fl);
		try {
			Thread.sleep(2);
		} catch (Exception e) {
		}
		if (getGifts().size() > 1) farm.getActivityInjector().getGiftService().sendGift(f, getGifts().get(1), fl2);
		try {
			Thread.sleep(2);
		} catch (Exception e) {
		}
		if (getGifts().size() > 2) farm.getActivityInjector().getGiftService().sendGift(f, getGifts().get(2), dummy);
	}

	public boolean isFull() {
		return pendingGifts.getValue().size() >= 30;
	}

	public PendingGift pickRandomGift() {
		List<Gift> gl = getGifts();
		if (gl.size() == 0) return null;
		
		// The level is stored as an XorInt and must be decoded before it is compared.
		int levelInfo = ((XorInt) farm.getActivityInjector().getSession().getPlayer().getLevel().getValue()).decode();
		// highest index of the sorted gifts whose priority is still below the level
		int index = 0;
		int max = 0;
		// Relies on the priority sort done by getGifts. Example: with priorities [1,3,5,8] and
		// level 5 the loop covers indices 0 and 1 and stops at 5, so max is 1 and the draw is from
		// indices 0 to 1; if even the first priority is at or above the level, max stays 0 and the
		// first gift is picked.
		for (; index < gl.size() && gl.get(index).getPriority() < levelInfo; index++) {
			max = index;
		}
		Gift gift = gl.get(farm.getRandom().nextInt(max + 1));
		// The sender id is the remote friend key, the amount holds the creation time and the
		// timestamp is 0.
		PendingGift pendingGift = new PendingGift(farm, gift, FriendList.forRemoteFriend(farm).getKey(), new TimeValue(farm.getPreferences().getClock().getMillis()), 0);

		return pendingGift;
	}

	public void addPendingGift(PendingGift gift) {
		pendingGifts.getValue().add(gift);
		pendingGifts.setValue(pendingGifts.getValue());
	}

	public boolean acceptGifts(List<PendingGift> gifts) {
		List<PendingGift> accepted = new ArrayList<PendingGift>();
		boolean changed = false;
		for (PendingGift gift : gifts) {
			// Checked before each gift. Example: with 28 in the inbox and 5 offered, two
			// inventory-accepted gifts fill it to 30, the loop breaks with 2 accepted, and the
			// result is false.
			if (this.isFull()) {
				break;
			}
			boolean added = farm.getResourceLoader().getGiftStore().getInventory().addGift(gift);
			// A gift the inventory rejects is not put in the inbox but is still counted in
			// accepted, both for the service call and for the return value.
			if (added) pendingGifts.getValue().add(gift);
			changed |= added;
			accepted.add(gift);
		}
		if (changed) pendingGifts.setValue(pendingGifts.getValue());
		farm.getActivityInjector().getGiftService().acceptGifts(accepted); // TODO
																			// if
																			// one
																			// is
																			// missed?
		return accepted.size() == gifts.size();
	}

	/**
	 * Received gifts for the inbox; false when not all fit.
	 */
	public boolean addGifts(List<PendingGift> gifts) {
		return acceptGifts(gifts);
	}

	public ObservableValue<TimeValue> getNextGiftTime() {
		return getCooldown();
	}

	public ObservableValue<TimeValue> getCooldown() {
		return cooldown;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
		// Drops listeners only; the inbox contents and the cooldown value stay as they are.
		pendingGifts.clearListeners();
		cooldown.clearListeners();
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	public List<Gift> getGifts() {
		// The list is rebuilt only while empty, so if both sources return nothing it is rebuilt on
		// every call. Fish are added before decorations, and the stable sort keeps fish first
		// among equal priorities.
		if (gifts.size() <= 0) {
			gifts.clear();
			List<Decoration> decos = farm.getBilling().getDecorationGifts();
			List<Fish> items = farm.getAchievements().getFishGifts();
			gifts.addAll(items);
			gifts.addAll(decos);
			Collections.sort(gifts, comparator);
		}
		return gifts;
	}

	public RemainingTime getCooldownTime() {
		// The remaining time is the player's gift wait time counted from the stored start, as
		// computed by the preferences.
		return farm.getPreferences().remainingTime(cooldown.getValue(), farm.getActivityInjector().getSession().getPlayer().getUpgrades().getGiftWaitTime().getMillis());
	}

	public RemainingTime getNextGiftCountdown() {
		return getCooldownTime();
	}

	public void resetCooldown() {
		cooldown.setValue(farm.getPreferences().getClock().copy());
	}

	public void clearCooldown() {
		cooldown.setValue(new TimeValue(1));
	}

	public boolean isCooldownReady() {
		// Ready only when the remaining time is zero whole seconds.
		return getCooldownTime().getTotalSeconds() == 0;
	}
	
	public void removeGift(PendingGift pendingGift) {
		pendingGifts.getValue().remove(pendingGift);
		pendingGifts.setValue(pendingGifts.getValue());
		// The inventory entry is found through the friend looked up by the pending gift's sender
		// id.
		farm.getResourceLoader().getGiftStore().getInventory().removeGift(pendingGift.findFriend());
	}

	@Override
	public void load(ValueStore store, Object... params) {
		// "GI.C" holds the inbox size and "GI.L" the cooldown start in millis; the inbox is
		// cleared first, and with a stored count of 0 the emptied list is not set again.
		int pendingCount = store.getInt("GI.C", 0);
		pendingGifts.getValue().clear();
		if (pendingCount > 0) {
			for (int i = 0; i < pendingCount; i++) {
				PendingGift gift = new PendingGift(farm, null, null, null, -1);
				// Each placeholder entry is added, then filled from the slot with its index, so
				// slot i matches list position i as written by save.
				pendingGifts.getValue().add(gift);
				gift.load(store, i);
			}
			pendingGifts.setValue(pendingGifts.getValue());
		}
		cooldown.setValue(new TimeValue(store.getLong("GI.L", 1)));
	}

	@Override
	public void save(PersistentStore store, Object... params) {
		int pendingCount = pendingGifts.getValue().size();
		store.putInt("GI.C", pendingCount);
		// Writes slots 0 to count minus 1, in the order that load reads them back.
		for (int i = 0; i < pendingCount; i++)
			pendingGifts.getValue().get(i).save(store, i);
		store.putLong("GI.L", cooldown.getValue().getMillis());
	}

	public void sendGift(FriendList friend, Gift gift) {
		farm.getActivityInjector().getGiftService().sendGift(friend, gift);
	}

	public void flushGifts() {
		farm.getActivityInjector().getGiftService().flush();
	}

	/**
	 * The gifts popup opened with the player signed in: the inbox is fetched when due.
	 */
	public void markAllSeen() {
		flushGifts();
	}

	public void addCooldownHours(int hours) {
		// Moving the start earlier shortens the remaining wait; for example, 2 hours moves it back
		// by 7,200,000 ms. The product is int arithmetic, so hours must stay at or below 596.
		cooldown.setValue(cooldown.getValue().minus(new TimeValue(1000 * 60 * 60 * hours)));
	}

	/**
	 * A gift may be placed once the wait after the last one is over.
	 */
	public boolean canPlaceGifts() {
		return isCooldownReady();
	}

	/**
	 * A gift was placed: the wait for the next one starts now.
	 */
	public void save() {
		// Unlike save(PersistentStore), this overload writes nothing to a store; it only starts a
		// new wait from the current clock.
		saveCooldown();
	}

	/**
	 * The developer's time controls: the next gift may be placed now, in three hours, or the wait
	 * moves on by hours.
	 */
	public void giftNow() {
		clearCooldown();
	}

	public void giftInThreeHours() {
		// The wait started so long ago that three hours of it are left.
		TimeValue threeHours = new TimeValue(3 * 60 * 60 * 1000);
		cooldown.setValue(farm.getPreferences().getClock().plus(threeHours)
				.minus(farm.getActivityInjector().getSession().getPlayer().getUpgrades().getGiftWaitTime()));
	}

	public void advanceHours(int hours) {
		addCooldownHours(hours);
	}

	public void saveCooldown() {
		// Changes the held TimeValue in place to the clock's time, then sets it again so that
		// listeners are told.
		cooldown.getValue().copyFrom(farm.getPreferences().getClock());
		cooldown.setValue(cooldown.getValue());
	}
}
