package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * What the friends and gifts popups ask of the player's friends: whether the player is signed in
 * (with prompt, asked to sign in otherwise), the friends' gift states asked for again, and the
 * invitation of friends to the game. Activity only.
 */
public class FriendsService {
	private final InjectorBase game;
	private boolean publishing;

	public FriendsService(InjectorBase game) {
		this.game = game;
	}

	/**
	 * Forgets the friends' gift states, so that they are asked for again.
	 */
	public void clearCache() {
		game.getActivityInjector().getFriends().updateAll();
	}

	/**
	 * True when the player is signed in; with prompt set, asks to sign in otherwise.
	 */
	public boolean requestPublish(boolean prompt) {
		return game.getActivityInjector().getFriends().canAfford(prompt);
	}

	public boolean tryShow(boolean prompt) {
		return requestPublish(prompt);
	}

	/**
	 * The friends popup's publishing flag; the popup only sets it to the value it reads.
	 */
	public boolean isPublishing() {
		return publishing;
	}

	public void setPublishing(boolean publishing) {
		this.publishing = publishing;
	}

	/**
	 * Shares the invitation to the game.
	 */
	public void invite() {
		game.getActivityInjector().getShareHelper().shareText(GooglePlayMessages.getFriendsInviteMessage(game));
	}
}
