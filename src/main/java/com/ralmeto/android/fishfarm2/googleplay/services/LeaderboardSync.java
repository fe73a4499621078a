/*
 * Sends the player's score to one leaderboard and opens the leaderboards view. Score changes reach
 * submitScore through a LeaderboardListener registered in the constructor. A score is sent only
 * when the client is signed in, when it exceeds the last sent score by a size-dependent step, and
 * when 300000 ms have passed since the last send. lastScore is saved under "GS.LX" and reset to 0
 * by the sign-in callbacks, and flushScores restarts the throttle interval.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.googleplay.services.client.GoogleApiClientHolder;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class LeaderboardSync implements SaveWriter {
	/**
	 * Minimum interval between sends in milliseconds, added to submitThrottle before comparing
	 * with now.
	 */
	private TimeValue syncThrottle = new TimeValue(300000);
	private long shortDelay = 100;
	private long tinyDelay = 10;
	private long longDelay = 1000;
	private long mediumDelay = 30;
	private long smallDelay = 50;
	private long lastScore = 0;
	private ChangeListener<XorLong> leaderboardCallback;
	/**
	 * Time of the last send or the last flushScores call, starting from TimeValue(0).
	 */
	private TimeValue submitThrottle = new TimeValue(0);
	private InjectorBase game;
	private GoogleApiClientHolder client;
	private GooglePlayManager manager;

	LeaderboardSync(InjectorBase game, GooglePlayManager manager, GoogleApiClientHolder client) {
		this.game = game;
		this.client = client;
		this.manager = manager;
		// getLeaderboardCallback returns the same listener on each call, so only one is created
		// per instance.
		this.game.getActivityInjector().getGoogleServices().getSessionHolder().getLifecycleNotifier()
				.addListener(getLeaderboardCallback());
	}

	void submitCurrentScore() {
		try {
			// Requires both the signedIn value and the client's e() check. Otherwise a
			// sign-in-required dialog is shown.
			if (manager.getSignedIn().getValue() && client.getClient().e()) {
				game.getActivityInjector().getResolver().startForResult(
						com.google.android.gms.games.b_2.j.a(client.getClient()), 5001,
						new LeaderboardTask(this, game));
			} else {
				((GooglePlayDialogs) game.getActivityInjector().getDialogs())
						.showInfoDialog(GooglePlayMessages.getLeaderboardsSignInRequiredMessage(game));
			}
		} catch (Throwable e) {
			((GooglePlayDialogs) game.getActivityInjector().getDialogs())
					.showInfoDialog(GooglePlayMessages.getStartActivityErrorMessage(game));
		}
	}

	private long delayFor(long score) {
		// For example, score 40 gives 10, score 500 gives 30, and score 5000 gives 50.
		return score < shortDelay ? tinyDelay : score < longDelay ? mediumDelay : smallDelay;
	}

	// Submits only when the score has grown enough and the throttle interval has passed.
	final void submitScore(long score) {
		if (client.isSignedIn()) {
			TimeValue now = game.getPreferences().getNow();
			try {
				// For example, with lastScore 500 and score 520, delayFor(520) is 30 and 520 <
				// 530, so nothing is sent. A score of 530 is sent if 300000 ms have also passed
				// since submitThrottle.
				if (score >= lastScore + delayFor(score) && submitThrottle.plus(syncThrottle).isBefore(now)) {
					// If this throws, lastScore and submitThrottle stay unchanged, so the next
					// score change retries.
					com.google.android.gms.games.b_2.j.a(client.getClient(), "CgkIobTP4e4JEAIQBw", score);
					lastScore = score;
					submitThrottle.copyFrom(now);
				}
			} catch (Throwable e) {
			}
		}
	}

	void onSignedOut() {
		resetLastScore();
	}

	void onSignedIn() {
		resetLastScore();
	}

	void onDisconnected() {
		resetLastScore();
	}

	void flushScores() {
		// Moving the mark to now postpones the next send by the full throttle interval.
		submitThrottle.copyFrom(game.getPreferences().getNow());
	}

	private void resetLastScore() {
		lastScore = 0;
	}

	private ChangeListener<XorLong> getLeaderboardCallback() {
		if (leaderboardCallback == null) {
			leaderboardCallback = new LeaderboardListener(this, game);
		}
		return leaderboardCallback;
	}

	@Override
	public void load(ValueStore store, Object... path) {
		// Defaults to 0. A first score of 5 is then held back, since 5 < 0 + delayFor(5) = 10.
		lastScore = store.getLong("GS.LX", 0L);
	}

	@Override
	public void save(PersistentStore store, Object... path) {
		store.putLong("GS.LX", lastScore);
	}
}
