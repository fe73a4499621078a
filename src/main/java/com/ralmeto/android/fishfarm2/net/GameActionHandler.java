package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.request.ExternalSettingsRequest;

import java.util.List;

/**
 * The game's server actions with the keys from ServerConfig. The same object serves the gift,
 * backup, progress-sync, settings and friends-state callers under the names they use.
 */
public class GameActionHandler extends ActionHandler {

	public GameActionHandler(InjectorBase injector) {
		super(injector);
	}

	@Override
	protected String getBaseKey() {
		return ServerConfig.getAppId();
	}

	@Override
	protected String getUserKey() {
		return ServerConfig.getSecret();
	}

	@Override
	protected String getSessionKey() {
		return ServerConfig.getSecureSecret();
	}

	public void sendGift(FriendList friend, Gift gift, ItemInfo sender) {
		sendGiftWith(friend, gift, sender);
	}

	public void acceptGifts(List<PendingGift> gifts) {
		processGifts(gifts);
	}

	public void flush() {
		refreshIfDue();
	}

	/**
	 * Publishes one of the player's tanks in its slot for friends, with the own account's info or
	 * with the given one.
	 */
	public void save(Aquarium tank, int index) {
		showFishAt(tank, index);
	}

	public void save(Aquarium tank, int index, ItemInfo info) {
		showFish(tank, index, info);
	}

	public void requestBackup(String deviceId) {
		backupBlob(deviceId);
	}

	/**
	 * The advanced settings' backup (a) and restore (b) under the device id.
	 */
	public void a(String deviceId) {
		requestBackup(deviceId);
	}

	public void b(String deviceId) {
		restoreBlob(deviceId);
	}

	public void requestProgress(String deviceId, String playerId) {
		fetchAutoBackup(deviceId, playerId);
	}

	public void submitProgress(String deviceId, String playerId) {
		fetchBlob(deviceId, playerId);
	}

	public void query(List<String> keys, ExternalSettingsRequest.SettingsCallback callback) {
		fetchSettings(keys, callback);
	}

	public boolean fetchStates(List<FriendList> friends) {
		return loadFriendsTanks(friends);
	}

	/**
	 * The own published tanks are known: polling stops.
	 */
	public void onPublishedLoaded() {
		markLoaded();
	}

	/**
	 * The gift inbox was fetched: the next fetch waits for the server cooldown.
	 */
	public void onGiftsLoaded() {
		updateServerTime();
	}
}
