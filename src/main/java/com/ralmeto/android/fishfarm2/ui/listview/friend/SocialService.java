package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;

import java.util.List;

/**
 * What the friends list asks of the game's friends: the list itself (from the sign-in's people
 * list), the server requests that fill in each friend's published tanks and gift cool-down, the
 * visit of a friend's tanks, and the friend whose thumbnail was just made. Activity only.
 */
public class SocialService {
	private final InjectorBase app;

	public SocialService(InjectorBase app) {
		this.app = app;
	}

	public ObservableValue<List<FriendList>> getFriends() {
		return app.getActivityInjector().getPlusPeopleList().getFriends();
	}

	/**
	 * Asks the server for the friends' published tanks (at most every five minutes, see
	 * ActionHandler.updateFriends) and for the gift cool-down of every friend whose state is not
	 * known.
	 */
	public void refreshFriends() {
		app.getActivityInjector().getGiftService().updateFriends(getFriends().getValue(), false);
		app.getActivityInjector().getPlusPeopleList().fetchUnknownStates();
	}

	/**
	 * Loads the tanks the friend published, to visit them.
	 */
	public void selectFriend(FriendList friend) {
		app.getActivityInjector().getGiftService().fetchUserItems(friend);
	}

	/**
	 * Forgets the friend's gift cool-down, so that it is asked for again.
	 */
	public void invalidate(FriendList friend) {
		friend.resetStatus();
	}

	/**
	 * The friend whose tank thumbnail was made last.
	 */
	public ObservableValue<FriendList> getChangedFriend() {
		return app.getActivityInjector().getStateHolder().registerSizeListener();
	}
}
