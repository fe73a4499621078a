package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift states of the player's friends that the game keeps. The states of friends not yet
 * known are asked from the server.
 */
public class FriendStore {
	private InjectorBase host;
	private Map<String, CooldownState> states = new HashMap<String, CooldownState>();

	public FriendStore(InjectorBase host) {
		this.host = host;
	}

	/**
	 * Keeps the friend's gift state.
	 */
	public void saveTank(FriendList friend) {
		states.put(friend.getKey(), friend.getStatus().getValue());
	}

	public void saveTanks(List<FriendList> friends, boolean thumbnailsOnly) {
		for (FriendList friend : friends) {
			saveTank(friend);
		}
	}

	public void clearSaved() {
		states.clear();
	}

	/**
	 * Asks the server when each friend last got a gift from the player.
	 */
	public boolean fetchStates(List<FriendList> friends) {
		return host.getActivityInjector().getGiftService().fetchStates(friends);
	}
}
