/*
 * Checks which intents the game starts when the player shares. shared drains every activity
 * Robolectric recorded as started and returns the last one, since a share may follow other starts;
 * each test then reads that intent's text, package, type, stream or data. The store-page test
 * turns on activity checking and registers only the market intent, so the Google+ share cannot
 * resolve and the game falls back to the store page.
 */
package com.ralmeto.android.fishfarm2.googleplay.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.R;

import org.junit.Test;

import java.io.File;

/**
 * The level-up and achievement dialogs share the news on Google+, and the camera saves a screenshot
 * whose dialog shares the picture; without the Google+ app its store page opens.
 */
public class ShareTest extends GameTestCase {

	@Test
	public void levelUpAndAchievementAreSharedOnGooglePlus() throws Exception {
		startGame();
		closeDialogs();
		// 200 points take a new player to level 3, which the level-up dialog reports.
		game().getGame().getPlayer().addPoints(200);
		run(1);
		assertTrue(dialogText().contains("Level up! You are now level 3."));
		tap(dialogView(R.id.dialog_custom_message_button2));
		// The shared text carries the new level number.
		assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).contains("3"));

		closeDialogs();
		FishEntity creature = buyCreature(1);
		// Five sightings of one creature reach the novice-breeder achievement, whose dialog has
		// the same share button.
		for (int i = 0; i < 5; i++) {
			game().getPlayer().getStatistics().onFishSpotted(creature);
		}
		game().getPlayer().getAchievements().checkAchievements();
		run(1);
		tap(dialogView(R.id.dialog_custom_message_button2));
		assertEquals("com.google.android.apps.plus", shared().getPackage());
	}

	@Test
	public void screenshotIsSavedAndShared() throws Exception {
		startGame();
		closeDialogs();
		tap(view(R.id.lefthud_camera));
		run(2);
		assertTrue(dialogText().contains("The screenshot was saved. Share it?"));
		tap(dialogView(R.id.dialog_custom_message_button));

		Intent share = shared();
		assertEquals("image/png", share.getType());
		File picture = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The picture behind the shared stream exists on disk and is not empty.
		assertTrue(picture.length() > 0);
	}

	@Test
	public void withoutGooglePlusItsStorePageOpens() throws Exception {
		startGame();
		// With checking on, starting an activity that nothing resolves fails, so only the
		// registered store intent can open.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.plus"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
		closeDialogs();
		tap(view(R.id.lefthud_camera));
		run(2);
		tap(dialogView(R.id.dialog_custom_message_button));

		assertEquals(store.getData(), shared().getData());
	}

	private Intent shared() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Intent last = intent;
		while (intent != null) {
			last = intent;
			intent = shadowOf(activity).getNextStartedActivity();
		}
		// Null when no activity was started.
		return last;
	}
}
