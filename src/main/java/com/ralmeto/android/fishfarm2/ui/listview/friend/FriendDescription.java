/*
 * Wraps one FriendList as an element of the friends list, exposing its name, next-gift text,
 * published tank count and thumbnail key, and forwarding gift and selection actions to the game
 * state and friend manager. startListening attaches two lazily created watchers to the friend's
 * slots cache and status, and either one runs the stored onChange task when it fires.
 * stopListening detaches those same watcher instances and clears onChange. Once markGifted has set
 * the gifted flag, invalidateIfGifted removes the friend from the friend cache.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.friends.CooldownState;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.FriendSlot;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;

import java.util.List;

public class FriendDescription extends ListElement {

	FriendList friend;
	Runnable onChange;
	private ChangeListener<List<FriendSlot>> tanksObserver;
	private ChangeListener<CooldownState> stateObserver;
	private boolean gifted = false;

	public FriendDescription(FriendList friend) {
		this.friend = friend;
	}

	public String getName() {
		return friend.getName();
	}

	public FriendList getFriend() {
		return friend;
	}

	public String getNextGiftText(InjectorBase injector) {
		return UiTextFormatter.friendNextPlaceText(injector, friend);
	}

	public boolean isFreshlyKnown() {
		return friend.isFreshlyKnown();
	}

	// -1 while the friend's tanks are not loaded yet
	public int getPublishedTankCount() {
		return ((List) friend.getSlotsCache().getValue() == FriendList.EMPTY_FRIENDS) ? -1 : ((List) friend.getSlotsCache().getValue()).size();
	}

	public ObservableValue<List<FriendTankLoader>> getTanks() {
		return friend.getTanksCache();
	}

	public void startListening(Task onChange, InjectorBase injector) {
		friend.getSlotsCache().addListener(getTanksObserver(injector));
		friend.getStatus().addListener(getStateObserver(injector));
		// Set after the listeners are added. The watchers check for null, so a change fired before
		// this line is skipped rather than failing.
		this.onChange = onChange;
	}

	public void stopListening(InjectorBase injector) {
		friend.getSlotsCache().removeListener(getTanksObserver(injector));
		friend.getStatus().removeListener(getStateObserver(injector));
		// Cleared so that a watcher notification still in flight does nothing.
		this.onChange = null;
	}

	/**
	 * Cached so that add and remove get the same instance; a new watcher per call would leave the
	 * registered one attached. The injector argument is used only on the first call.
	 */
	private ChangeListener<List<FriendSlot>> getTanksObserver(InjectorBase injector) {
		if (tanksObserver == null) {
			tanksObserver = new FriendTanksWatcher(this, injector);
		}
		return tanksObserver;
	}

	private ChangeListener<CooldownState> getStateObserver(InjectorBase injector) {
		if (stateObserver == null) {
			stateObserver = new FriendStateWatcher(this, injector);
		}
		return stateObserver;
	}

	public void sendGift(InjectorBase injector, Gift gift) {
		injector.getActivityInjector().getGameState().getActions().getGiftAction().sendGift(friend, gift);
	}

	public void selectFriend(InjectorBase injector) {
		injector.getActivityInjector().getFriendManager().selectFriend(friend);
	}

	public void markGifted(InjectorBase injector) {
		gifted = true;
	}

	/**
	 * This does something only after markGifted. The flag is never set back to false, so each
	 * later call invalidates again.
	 */
	public void invalidateIfGifted(InjectorBase injector) {
		if (gifted) {
			injector.getResourceLoader().getCaches().getFriendCache().invalidate(friend);
		}
	}

	/**
	 * Compares by identity rather than equals, so a different FriendList instance for the same
	 * friend does not match.
	 */
	public boolean isFriend(FriendList newFriend) {
		return newFriend == friend;
	}

	public ThumbnailKey getThumbnailKey() {
		return friend.createFileKey();
	}
}
