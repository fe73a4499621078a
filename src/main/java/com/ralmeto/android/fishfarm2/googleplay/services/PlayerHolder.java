/*
 * Holds the current player in an observable subject and turns it into an ItemInfo for callers.
 * refreshPlayer loads the player when the client's e() check passes. Otherwise it schedules a
 * PlayerRefreshTask 500 ms later, which calls the client's d(). onSignedOut, onDisconnected and
 * onSignInRequested each set the subject to null.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.google.android.gms.games.Player;
import com.ralmeto.android.fishfarm2.googleplay.services.client.GoogleApiClientHolder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;

class PlayerHolder {
	private ObservableSubject<Player> currentPlayer = new ObservableSubject<Player>(null);
	GoogleApiClientHolder client;
	private InjectorBase game;

	PlayerHolder(InjectorBase game, GooglePlayManager manager, GoogleApiClientHolder client) {
		this.game = game;
		this.client = client;
	}

	void releasePlayer() {
		// Removes subscribers only; the held player value is kept.
		currentPlayer.clearListeners();
	}

	void onSignedOut() {
		clearPlayer();
	}

	void onDisconnected() {
		clearPlayer();
	}

	void refreshPlayer() {
		if (client.getClient().e()) {
			currentPlayer.setValue(com.google.android.gms.games.b_2.o.a(client.getClient()));
		} else {
			game.getInventory().schedule(new PlayerRefreshTask(this, game), 500);
		}
	}

	void onSignInRequested() {
		clearPlayer();
	}

	ItemInfo getPlayerInfo() {
		// With no player, the strings "notSignedIn" and "Myself" are used. Otherwise the player's
		// b_() and c() fill the two fields.
		return currentPlayer.getValue() == null ? new ItemInfo(game, "notSignedIn", "Myself") : new ItemInfo(
				game, currentPlayer.getValue().b_(), currentPlayer.getValue().c());
	}

	private void clearPlayer() {
		currentPlayer.setValue((Player) null);
	}

}
