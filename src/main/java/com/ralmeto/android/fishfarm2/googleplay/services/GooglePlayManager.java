/*
 * Coordinates Google Play games sign-in. initialize() builds one GoogleApiClientHolder, hands it
 * to AchievementSync, LeaderboardSync, PlusSync and PlayerHolder, then registers itself as the
 * client's listener. Sign-in state lives in the signedIn subject, which the helpers check before
 * their calls. The client callbacks update that subject, dismiss cloudOperation dialogs and notify
 * the helpers. initialize() has to run first, because most other methods go through client or the
 * helpers, which stay null until then. Only achievement state is persisted through load and save.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.common.SignInButton;
import com.ralmeto.android.fishfarm2.googleplay.services.client.GoogleApiClientHolder;
import com.ralmeto.android.fishfarm2.googleplay.messages.GooglePlayMessages;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogType;

public class GooglePlayManager implements GoogleApiClientHolder.Listener, SaveWriter, Lifecycle {

	GoogleApiClientHolder client;
	PlayerHolder playerHolder;
	AchievementSync achievements;
	LeaderboardSync leaderboards;
	PlusSync plus;
	/**
	 * Set by onSignInSucceeded and cleared by onSignedIn, onSignInFailed and SignInCompleteTask.
	 * connect() consults it below API 14.
	 */
	boolean connecting;
	/**
	 * Starts false. SignInCompleteTask sets it directly, while the helpers read it through
	 * getSignedIn().
	 */
	ObservableSubject<Boolean> signedIn = new ObservableSubject<Boolean>(false);
	private InjectorBase game;

	public GooglePlayManager(InjectorBase game) {
		this.game = game;
	}

	public ObservableValue<Boolean> getSignedIn() {
		return signedIn;
	}

	public ObservableValue<Boolean> getSignedInState() {
		return getSignedIn();
	}

	public void disconnect() {
		client.disconnect();
	}

	/**
	 * Signs the player out; the client then reports onSignedOut.
	 */
	public void signOut() {
		client.signOut();
	}

	@Override
	public void initialize() {
		client = new GoogleApiClientHolder(game.getActivityInjector().getActivity(), 3);
		client.setAutoSignIn(false);
		client.setConnectionMode(0);
		achievements = new AchievementSync(game, this, client);
		leaderboards = new LeaderboardSync(game, this, client);
		plus = new PlusSync(game, this, client);
		playerHolder = new PlayerHolder(game, this, client);
		// Added only after all four helpers exist, because the listener callbacks dereference
		// them.
		client.addListener(this);
		// Mirrors the client's current state, so observers start from the right value even before
		// any callback fires.
		signedIn.setValue(client.isSignedIn());
	}

	@Override
	public void reset() {
		// Drops subscribers only; the helpers and their state remain.
		signedIn.clearListeners();
		playerHolder.releasePlayer();
	}

	public void setActivity() {
		client.setActivity(game.getActivityInjector().getActivity());
	}

	public void connect() {
		try {
			// Below API 14 no new connection is started while one is in progress.
			if (connecting && Build.VERSION.SDK_INT < 14) {
				return;
			}
			// Any exception from connect is swallowed, leaving connecting as it was.
			client.connect();
		} catch (Exception e) {
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		client.handleActivityResult(requestCode, resultCode, data);
	}

	public ItemInfo getPlayerInfo() {
		return playerHolder.getPlayerInfo();
	}

	@Override
	public void onSignedIn() {
		// Clears the in-progress flag and the cloudOperation dialogs first, then copies
		// client.isSignedIn() into signedIn. It then clears the held player, resets the last
		// submitted score and empties the Plus people list, marking a Plus load pending.
		connecting = false;
		game.getActivityInjector().getDialogs().dismissOfKind(DialogType.cloudOperation);
		game.getMainScreenHolder().getSession().getSettings().getCloudPending().setValue(false);
		signedIn.setValue(this.client.isSignedIn());
		playerHolder.onSignedOut();
		leaderboards.onDisconnected();
		plus.onSignedIn();
	}

	@Override
	public void onSignInFailed() {
		connecting = false;
		// If a lookup throws InjectionException, the remaining steps of this block are skipped.
		try {
			game.getActivityInjector().getDialogs().dismissOfKind(DialogType.cloudOperation);
			game.getMainScreenHolder().getSession().getSettings().getCloudPending().setValue(false);
			signedIn.setValue(client.isSignedIn());
			playerHolder.onDisconnected();
			leaderboards.onSignedIn();
			plus.onSignInFailed();
			plus.onSignInFailed();
		} catch (InjectionException e) {
		}
	}

	@Override
	public void onSignedOut() {
		// Set to false regardless of what the client reports.
		signedIn.setValue(false);
		playerHolder.onSignInRequested();
		plus.onSignedOut();
		game.getActivityInjector().getDialogs().dismissOfKind(DialogType.cloudOperation);
	}

	@Override
	public void requestSignIn() {
		// An InjectionException from the scheduler lookup drops the request.
		try {
			// The rest of sign-in completion runs in SignInCompleteTask, on the main thread.
			game.getActivityInjector().getScheduler().runOnMainThread(false, new SignInCompleteTask(this, game));
		} catch (InjectionException e) {
		}
	}

	public void startSignIn() {
		// Proceeds only when the network check returns true; the no-network message is handed to
		// that check.
		if (game.getActivityInjector().getNetwork().checkOnline(true, GooglePlayMessages.getNoNetworkMessage(game), null)) {
			onSignInSucceeded();
		}
	}

	private void onSignInSucceeded() {
		// Sets the in-progress flag and the Plus and cloud pending settings before
		// client.reportSuccess(), so they are in place whatever the client does next.
		connecting = true;
		game.getActivityInjector().getDialogs().showProgress();
		game.getMainScreenHolder().getSession().getSettings().getPlusPending().setValue(true);
		game.getMainScreenHolder().getSession().getSettings().getCloudPending().setValue(true);
		client.reportSuccess();
	}

	public void signIn() {
		game.getActivityInjector().getDialogs().showProgress();
		game.getActivityInjector().getDialogs().showProgress();
		// IllegalStateException and SecurityException dismiss the cloudOperation dialogs. Other
		// exceptions propagate to the caller.
		try {
			client.signIn();
		} catch (IllegalStateException e) {
			game.getActivityInjector().getDialogs().dismissOfKind(DialogType.cloudOperation);
		} catch (SecurityException e) {
			game.getActivityInjector().getDialogs().dismissOfKind(DialogType.cloudOperation);
		}
	}

	public void showAchievements() {
		achievements.showAchievements();
	}

	public void loadAchievements() {
		achievements.loadAchievements();
	}

	public void loadLeaderboards() {
		// Opens the leaderboards view; LeaderboardSync.submitCurrentScore is the method that
		// starts it.
		leaderboards.submitCurrentScore();
	}

	public void unlockAchievement(String id) {
		achievements.unlockAchievement(id);
	}

	/**
	 * The achievements popup's names: its achievements button and the developer menu open the
	 * achievements view (open()), its leaderboard button the leaderboards (play()); the unlocks
	 * still pending are sent when it opens (refresh()).
	 */
	public void open() {
		showAchievements();
	}

	public void play() {
		loadLeaderboards();
	}

	public void refresh() {
		loadAchievements();
	}

	@Override
	public void load(ValueStore store, Object... path) {
		achievements.load(store, path);
	}

	@Override
	public void save(PersistentStore store, Object... path) {
		// Only AchievementSync's pending flag is written through this manager.
		achievements.save(store, path);
	}

	public void styleSignInButton(SignInButton button) {
		button.setColorScheme(0);
		button.setSize(0);
	}

	@Override
	public void suspend() {
	}

	public void onPlusSignInRequested() {
		plus.onSignInRequested();
	}

	public void onConnectRequest(ValueStore store) {
	}

	public void syncLeaderboards() {
		// flushScores moves the throttle mark to now, so no score is sent for the next 300000 ms.
		leaderboards.flushScores();
	}

	public com.google.android.gms.plus.f.a_2 getPlusShareIntent(String text) {
		com.google.android.gms.plus.f.a_2 builder = buildShareIntent(text);
		return builder;
	}

	private com.google.android.gms.plus.f.a_2 buildShareIntent(String message) {
		// Built for the current activity. It passes the same store-page Uri twice, once with the
		// "INSTALL_APP" label, and then the message text.
		com.google.android.gms.plus.f.a_2 builder = new com.google.android.gms.plus.f.a_2(
				game.getActivityInjector().getActivity());
		builder.a("INSTALL_APP",
				Uri.parse("https://play.google.com/store/apps/details?id=com.ralmeto.android.fishfarm2.googleplay"),
				null);
		builder.c(Uri.parse("https://play.google.com/store/apps/details?id=com.ralmeto.android.fishfarm2.googleplay"));
		builder.a((CharSequence) message);
		return builder;
	}

	@Override
	public void reload() {
	}
}
