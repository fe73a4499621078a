/*
 * A friend entry that keeps an observable cooldown status, observable caches of the friend's tank
 * loaders and slots, and the friend's thumbnail. When friendId is set, the thumbnail is downloaded
 * through AvatarLoader. An empty id or a failed download goes to deliverDefaultThumbnail, which
 * acquires the default drawable from the bitmap cache and sets thumbnailShown so that
 * releaseThumbnail gives it back. Freshness is measured from the status timer against a 24-hour
 * cache duration.
 */
package com.ralmeto.android.fishfarm2.friends;

import android.util.Base64;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class FriendList extends ItemInfo {
	public static final List<FriendSlot> EMPTY_FRIENDS = new ArrayList<FriendSlot>(0);

	private ObservableSubject<CooldownState> status;
	private ObservableSubject<List<FriendTankLoader>> tanks = new ObservableSubject<List<FriendTankLoader>>(new ArrayList<FriendTankLoader>());
	private ObservableSubject<List<FriendSlot>> slots = new ObservableSubject<List<FriendSlot>>(new ArrayList<FriendSlot>());
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
	 */
	private final static TimeValue cacheDuration = new TimeValue(24L * 60 * 60 * 1000);
	private boolean thumbnailShown = false;
	private String friendId;

	public FriendList(InjectorBase game, String id, String name, String friendId) {
		super(game, id, name);
		status = new ObservableSubject<CooldownState>(CooldownState.unknownState);
		status.setValue(CooldownState.unknownState);
		this.friendId = friendId;
	}

	/**
	 * Both factory methods pass a null friendId, so their thumbnails are always the default
	 * drawable.
	 */
	public static FriendList forLocalPlayer(InjectorBase game) {
		return new FriendList(game, UiTextFormatter.unknownFriendIdText(game), UiTextFormatter.unknownFriendNameText(game), null);
	}

	public static FriendList forRemoteFriend(InjectorBase game) {
		return new FriendList(game, UiTextFormatter.houseFriendIdText(game), UiTextFormatter.houseFriendNameText(game), null);
	}

	public ObservableSubject<CooldownState> getStatus() {
		return status;
	}

	public RemainingTime getAge() {
		return owner.getPreferences().getRemaining(status.getValue().getTimer(), cacheDuration);
	}

	/**
	 * True only for a known status whose remaining time against cacheDuration is zero whole
	 * seconds.
	 */
	public boolean isFreshlyKnown() {
		return getStatus().getValue().getState() == CooldownState.CooldownStateKind.known && getAge().getTotalSeconds() == 0;
	}

	public ObservableValue<List<FriendTankLoader>> getTanksCache() {
		return tanks;
	}

	public ObservableValue<List<FriendSlot>> getSlotsCache() {
		return slots;
	}

	/**
	 * Refills the existing list in place and sets that same instance back, so the observable keeps
	 * a single list object.
	 */
	public void setTanks(List<FriendTankLoader> friends) {
		tanks.getValue().clear();
		tanks.getValue().addAll(friends);
		tanks.setValue(tanks.getValue());
	}

	public void setSlots(List<FriendSlot> slots2) {
		// The shared EMPTY_FRIENDS list is stored by identity. Any other list, even an empty one,
		// is copied, so later changes to the caller's list do not reach the cache.
		if (slots2 == EMPTY_FRIENDS) {
			slots.setValue(slots2);
		} else {
			List<FriendSlot> copy = new ArrayList<FriendSlot>();
			copy.addAll(slots2);
			slots.setValue(copy);
		}
	}

	public TimeValue getCacheDuration() {
		return cacheDuration;
	}

	/**
	 * Only listeners are dropped; the cached values and the status stay as they are.
	 */
	public void clearCaches() {
		tanks.clearListeners();
		status.clearListeners();
		slots.clearListeners();
	}

	protected String getCacheKey() {
		// URL-safe Base64 without padding or line breaks keeps the key usable in a file name; for
		// example, key "ab" gives friend_YWI.
		return "friend_" + Base64.encodeToString(key.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}

	public ThumbnailKey createFileKey() {
		return new ThumbnailName(getCacheKey(), owner.getMainScreenHolder().getThumbnailSize());
	}

	protected void deliverDefaultThumbnail(AvatarCallback callback) {
		thumbnailShown = true;
		ImageKey image = new ImageKey(R.drawable.friendthumb, owner.getMainScreenHolder().getThumbnailSize());
		callback.onBitmapLoaded(owner.getActivityInjector().getBitmapCache().acquire(image));
	}

	/**
	 * A non-empty friendId is used as the download url, with FriendRefreshTask as the fallback.
	 */
	public void loadThumbnail(AvatarCallback callback) {
		if (friendId == null || friendId.length() == 0) {
			deliverDefaultThumbnail(callback);
		} else {
			AvatarLoader loader = new AvatarLoader(owner, friendId);
			FriendRefreshTask fallback = new FriendRefreshTask(this, owner, callback);
			loader.loadAvatar(callback, fallback);
		}

	}

	/**
	 * Releases only what deliverDefaultThumbnail acquired, and only once until it is acquired
	 * again.
	 */
	public void releaseThumbnail() {
		if (thumbnailShown) {
			ImageKey image = new ImageKey(R.drawable.friendthumb, owner.getMainScreenHolder().getThumbnailSize());
			owner.getActivityInjector().getBitmapCache().release(image);
			thumbnailShown = false;
		}
	}

	public void resetStatus() {
		getStatus().setValue(CooldownState.unknownState);
	}
}
