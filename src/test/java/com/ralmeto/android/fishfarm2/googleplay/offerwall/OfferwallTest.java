/*
 * Opens the offerwall through the video teaser's dialog, checks which network the game sends the
 * player to, and checks how earned points turn into cowries from a starting balance of 10. The
 * shared openOfferwall helper asserts that the dialog offers offers rather than a survey, taps No
 * to take that path, then runs the game for a second so the network call can happen. Each test
 * starts the game itself, since the Supersonic test must set an Android ID first and the Tapjoy
 * test must restart for remote settings.
 */
package com.ralmeto.android.fishfarm2.googleplay.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.supersonicads.sdk.a_2;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.GameServer;

/**
 * With no survey to give, the video teaser's dialog offers the offerwall (Supersonic where the device has an
 * id, or Tapjoy where the remote ad settings make it exclusive); points the player earns there are
 * credited as cowries.
 */
public class OfferwallTest extends GameTestCase {

	@After
	public void newDevice() {
		a_2.reset();
	}

	@Test
	public void supersonicCreditsAreCreditedOnce() throws Exception {
		// An Android ID set before start is what leads the game to Supersonic; the last test shows
		// that without one Tapjoy opens.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		startGame();
		openOfferwall();
		assertEquals(1, a_2.a(activity).getOfferwallShown());

		a_2.a(activity).earnCredits(25);
		run(1);
		assertEquals("35", cowries());
		// Only the increase of the running total is credited, so 35 plus 5 gives 40 and the
		// earlier 25 is not paid again.
		a_2.a(activity).earnCredits(5);
		run(1);
		assertEquals("the running total is credited by its increase", "40", cowries());
	}

	@Test
	public void tapjoyPointsAreCreditedWhereItIsExclusive() throws Exception {
		startGame();
		GameServer.putSetting("AdsV2OfferwallTapjoyAvailableExclusively", "true");
		restartForRemoteSettings();
		// The After hook does not reset Tapjoy's shown-offers count, so it is read first and only
		// its increase is asserted.
		int shown = TapjoyConnect.getTapjoyConnectInstance().getOffersShown();
		openOfferwall();
		assertEquals(shown + 1, TapjoyConnect.getTapjoyConnectInstance().getOffersShown());

		TapjoyConnect.getTapjoyConnectInstance().earnPoints(15);
		run(1);
		// 15 points on the starting 10 cowries give 25.
		assertEquals("25", cowries());
	}

	@Test
	public void withoutADeviceIdTapjoyShowsTheOffers() throws Exception {
		startGame();
		int shown = TapjoyConnect.getTapjoyConnectInstance().getOffersShown();
		openOfferwall();

		assertEquals(shown + 1, TapjoyConnect.getTapjoyConnectInstance().getOffersShown());
		assertEquals(0, a_2.a(activity).getOfferwallShown());
	}

	private void openOfferwall() {
		closeDialogs();
		tap(view(R.id.righthud_video));
		assertTrue(dialogText().contains("Or complete offers to earn more."));
		tap(dialogView(R.id.dialog_yesno_no));
		run(1);
	}
}
