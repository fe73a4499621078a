/*
 * Plays the Play Games flows through the settings popup and the update prompt, and checks unlocks
 * and scores through b_2. Before each test b_2 is reset, and after each test forced connection
 * failures are turned off again, so a failing test cannot break the next one. openSettings reaches
 * the settings popup from the menu; reachBreederNovice drives the statistics to the novice-breeder
 * achievement; playHelper takes the GooglePlayManager out of the game's modules; setVersionCode
 * rewrites the installed version code, so a restart looks like an update.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.b_2;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The player signs in to Play Games with the settings' sign-in row (or the sign-in prompt an update
 * shows) and out with its sign-out row; reached achievements and the experience score go to Play Games,
 * those reached while signed out once the player signs in.
 */
public class PlayGamesTest extends GameTestCase {
	/**
	 * Play Games achievement id that the two achievement tests check.
	 */
	private static final String BREEDER_NOVICE = "CgkIobTP4e4JEAIQLQ";
	/**
	 * These ids come from the googleplay module's own R class, hence the full names, unlike the
	 * imported R.
	 */
	private static final int SIGN_IN = com.ralmeto.android.fishfarm2.googleplay.R.id.settings_button_signin;
	private static final int PROMPT_SIGN_IN = com.ralmeto.android.fishfarm2.googleplay.R.id.dialog_signin_button;
	private static final int SIGN_IN_ROW = com.ralmeto.android.fishfarm2.googleplay.R.id.popup_settings_signin_signout_signin;
	private static final int SIGN_OUT_ROW = com.ralmeto.android.fishfarm2.googleplay.R.id.popup_settings_signin_signout_signout;

	@Before
	public void playGamesAsNew() {
		b_2.reset();
	}

	@After
	public void connectionsWork() {
		GoogleApiClient.setConnectionsFail(false);
	}

	@Test
	public void signInAndOutWithTheSettingsRows() throws Exception {
		startGame();
		openSettings();
		tap(view(SIGN_IN));

		assertEquals(View.GONE, view(SIGN_IN_ROW).getVisibility());
		assertTrue(texts(view(SIGN_OUT_ROW)).contains("You are signed in."));
		tap(view(com.ralmeto.android.fishfarm2.googleplay.R.id.settings_button_button));
		assertEquals(View.GONE, view(SIGN_OUT_ROW).getVisibility());
		assertEquals(View.VISIBLE, view(SIGN_IN_ROW).getVisibility());
		// The row change alone proves little; the client itself must report signed out.
		assertFalse(playHelper().client.isSignedIn());
	}

	@Test
	public void failedSignInKeepsTheSignInRow() throws Exception {
		GoogleApiClient.setConnectionsFail(true);
		startGame();
		openSettings();
		tap(view(SIGN_IN));

		assertEquals(View.VISIBLE, view(SIGN_IN_ROW).getVisibility());
		assertFalse(playHelper().getSignedIn().getValue());
		// A failed connection raises no dialog, so the dialog text stays empty.
		assertEquals("", dialogText());
	}

	@Test
	public void updateOfAnOldInstallPromptsToSignIn() throws Exception {
		// Starting at version 30 and restarting at 31 makes the game see an update of an existing
		// install, which is what brings the sign-in prompt.
		setVersionCode(30);
		startGame();
		setVersionCode(31);
		restartGame();

		// Other dialogs can come ahead of the prompt; backing out of up to three of them, half a
		// second apart, reaches it, and if it never shows the assertion below fails.
		for (int i = 0; i < 3 && dialogView(PROMPT_SIGN_IN) == null; i++) {
			dialog().onBackPressed();
			run(0.5);
		}
		assertTrue(dialogText().contains("Cloud saving is no longer available."));
		tap(dialogView(PROMPT_SIGN_IN));
		assertTrue(playHelper().getSignedIn().getValue());
	}

	@Test
	public void achievementAndScoreGoToPlayGames() throws Exception {
		startGame();
		openSettings();
		tap(view(SIGN_IN));
		reachBreederNovice();
		// Signing in first means the score is sent at once, so after a second the board reads 40.
		game().getGame().getPlayer().addPoints(40);
		run(1);

		assertTrue(b_2.g.isUnlocked(BREEDER_NOVICE));
		assertEquals(40, b_2.j.getScore("CgkIobTP4e4JEAIQBw"));
		// A second 40 inside the five-minute wait is held back, so the board keeps 40 rather than
		// 80.
		game().getGame().getPlayer().addPoints(40);
		run(1);
		assertEquals("a new score waits five minutes", 40, b_2.j.getScore("CgkIobTP4e4JEAIQBw"));
	}

	@Test
	public void achievementReachedSignedOutIsSentOnSignIn() throws Exception {
		// Defined before start, so the signed-out check below reads a known achievement that is
		// still locked.
		b_2.g.define(BREEDER_NOVICE);
		startGame();
		reachBreederNovice();
		assertFalse(b_2.g.isUnlocked(BREEDER_NOVICE));

		openSettings();
		tap(view(SIGN_IN));
		// Signing in is enough for the pending unlock to reach Play Games; no new check runs.
		assertTrue(b_2.g.isUnlocked(BREEDER_NOVICE));
	}

	private void openSettings() {
		closeDialogs();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_settings));
		closeDialogs();
	}

	/**
	 * The player has bred five times: the game's achievement check ranks him novice breeder.
	 */
	private void reachBreederNovice() {
		// Five sightings of the same creature give the statistics five breedings;
		// checkAchievements then runs the check at once, and run(1) lets the unlock go out.
		FishEntity creature = buyCreature(1);
		for (int i = 0; i < 5; i++) {
			game().getPlayer().getStatistics().onFishSpotted(creature);
		}
		game().getPlayer().getAchievements().checkAchievements();
		run(1);
	}

	private GooglePlayManager playHelper() {
		// The cast holds only because this game is built with GooglePlayModules.
		return ((GooglePlayModules) game().getGame().getModules()).getPlayHelper();
	}

	private static void setVersionCode(int code) {
		// Robolectric's package info is mutable, so the version code set here is what the game
		// reads on its next start.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = code;
	}
}
