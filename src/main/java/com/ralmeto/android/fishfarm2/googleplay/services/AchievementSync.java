/*
 * Tracks whether achievement unlocks still need to reach the games service. unlockAchievement
 * sends an unlock when the player is signed in. When signed out, or when the send throws, it sets
 * pendingSync instead. That flag is saved under "GS.AD". While it is set and the player is signed
 * in, loadAchievements (also called from onReady) requests the achievement list. The lazily
 * created AchievementLoadCallback then re-sends qualifying unlocks and clears or keeps the flag.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.googleplay.services.client.GoogleApiClientHolder;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class AchievementSync implements SaveWriter {
	/**
	 * Package-visible so AchievementLoadCallback can set it. It starts false until load() or a
	 * failed unlock sets it.
	 */
	boolean pendingSync = false;
	InjectorBase game;
	private GoogleApiClientHolder client;
	private GooglePlayManager manager;
	private com.google.android.gms.common.api.h<com.google.android.gms.games.achievement.c.a_2> achievementCallback;

	public AchievementSync(InjectorBase game, GooglePlayManager manager, GoogleApiClientHolder client) {
		this.game = game;
		this.client = client;
		this.manager = manager;
	}

	/**
	 * A failed launch shows the start error in an info dialog. When signed out, only an info
	 * dialog is shown.
	 */
	public void showAchievements() {
		try {
			if (manager.getSignedIn().getValue()) {
				// Request code 5001 is the same one LeaderboardSync uses when it opens the
				// leaderboards view.
				game.getActivityInjector().getResolver().startForResult(
						com.google.android.gms.games.b_2.g.a(client.getClient()), 5001,
						new AchievementsTask(this, game));
			} else {
				((GooglePlayDialogs) game.getActivityInjector().getDialogs())
						.showInfoDialog(GooglePlayMessages.getAchievementsSignInRequiredMessage(game));
			}
		} catch (Throwable e) {
			((GooglePlayDialogs) game.getActivityInjector().getDialogs())
					.showInfoDialog(GooglePlayMessages.getStartActivityErrorMessage(game));
		}
	}

	private com.google.android.gms.common.api.h<com.google.android.gms.games.achievement.c.a_2> getCallback() {
		// Created on first use and reused for every later load.
		if (achievementCallback == null) {
			achievementCallback = new AchievementLoadCallback(this);
		}
		return achievementCallback;
	}

	public void loadAchievements() {
		// Does nothing unless a sync is pending and the player is signed in, so calling it often
		// is cheap.
		if (pendingSync && manager.getSignedIn().getValue()) {
			try {
				// Exceptions are swallowed and pendingSync stays set, so the next call retries.
				com.google.android.gms.games.b_2.g.a(client.getClient(), false).a(getCallback());
			} catch (Throwable e) {
			}
		}
	}

	public void unlockAchievement(String id) {
		if (!manager.getSignedIn().getValue()) {
			pendingSync = true;
		} else {
			try {
				com.google.android.gms.games.b_2.g.a(client.getClient(), id);
			} catch (Throwable e) {
				pendingSync = true;
			}
		}
	}

	@Override
	public void load(ValueStore store, Object... path) {
		// A missing key gives false, so nothing is resent on a fresh install.
		pendingSync = store.getBoolean("GS.AD", false);
	}

	@Override
	public void save(PersistentStore store, Object... path) {
		store.putBoolean("GS.AD", pendingSync);
	}

	/**
	 * Signed in: unlocks that could not be sent are sent now.
	 */
	public void onReady() {
		loadAchievements();
	}
}
