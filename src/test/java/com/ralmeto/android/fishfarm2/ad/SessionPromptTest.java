package com.ralmeto.android.fishfarm2.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.prefs.FileStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * At each session start the game grants at most one prompt: the offerwall promotion in the first session
 * and the video promotion in the second, the sale two weeks and forty sessions on, the rating at the fifteenth session (again ten sessions
 * later where the store could not open), and (with nothing else due, past level 3) the backup reminder.
 */
public class SessionPromptTest extends GameTestCase {

	@Test
	public void offerwallThenVideoPromotionInTheFirstTwoSessionsOnly() throws Exception {
		startGame();
		assertTrue(closeAll().contains("Complete offers to earn free coins!"));
		restartGame();
		String second = closeAll();
		assertTrue(second, second.contains("Watch a 1 second video and earn cowries?"));
		assertFalse(second.contains("Complete offers to earn free coins!"));
		restartGame();
		String third = closeAll();
		assertFalse(third.contains("Complete offers to earn free coins!") || third.contains("Watch a 1 second video"));
	}

	@Test
	public void ratingAtTheFifteenthSessionOpensTheStoreOnce() throws Exception {
		startGame();
		nextSession("L.C", 14, "L.CH", 2);
		closeUntil("Please rate it.");
		tap(dialogView(R.id.dialog_yesno_yes));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

		restartGame();
		assertFalse(closeAll().contains("Please rate it."));
	}

	@Test
	public void ratingWithoutAStoreComesBackTenSessionsLater() throws Exception {
		startGame();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		nextSession("L.C", 14, "L.CH", 2);
		closeUntil("Please rate it.");
		tap(dialogView(R.id.dialog_yesno_yes));
		assertTrue(closeAll().contains("Rating is not available on this device."));

		nextSession("L.C", 23);
		assertFalse(closeAll().contains("Please rate it."));
		restartGame();
		assertTrue(closeAll().contains("Please rate it."));
	}

	@Test
	public void saleAfterTwoWeeksAndFortySessions() throws Exception {
		startGame();
		nextSession("L.C", 38, "L.CH", 2, "L.CR", 1000, "L.ST", System.currentTimeMillis() - 15 * 86400000L);
		assertFalse(closeAll().contains("Special offer"));
		restartGame();

		assertTrue(closeAll().contains("Special offer: more for less, only for a short time!"));
	}

	@Test
	public void backupReminderBacksTheGameUp() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		startGame();
		game().getGame().getPlayer().addPoints(300);
		run(1);
		nextSession("L.CH", 2);
		closeUntil("Remind me to back up my game");
		tap(dialogView(R.id.dialog_yesno_yes));
		run(2);

		assertTrue(closeAll().contains("Your game was backed up."));
	}

	/**
	 * Ends the session and starts the next one from the save, with the given values of the session counters.
	 */
	private void nextSession(Object... keysAndValues) throws Exception {
		controller.pause().stop().destroy();
		FileStore save = new FileStore(new File(activity.getFilesDir(), "game.sav"));
		save.restore();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] instanceof Long) {
				save.putLong((String) keysAndValues[i], (Long) keysAndValues[i + 1]);
			} else {
				save.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
			}
		}
		save.save();
		startGame();
	}

	/**
	 * Closes the dialogs on screen until the one showing the text.
	 */
	private void closeUntil(String text) {
		for (int i = 0; i < 6 && !dialogText().contains(text); i++) {
			dialog().onBackPressed();
			run(0.5);
		}
	}

	/**
	 * Closes the dialogs on screen; their texts.
	 */
	private String closeAll() {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 10 && dialog() != null; i++) {
			shown.append(dialogText());
			dialog().onBackPressed();
			run(0.5);
		}
		return shown.toString();
	}
}
