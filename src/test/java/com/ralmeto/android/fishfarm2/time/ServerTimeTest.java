package com.ralmeto.android.fishfarm2.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.googleplay.factory.ads.AdSettings;

import org.junit.Test;

import standin.server.GameServer;

/**
 * At each start the game asks the server for its time once, and its clock follows the server's from
 * then on, so a device clock set ahead gains the farm nothing; the remote ad settings are asked for
 * and applied.
 */
public class ServerTimeTest extends GameTestCase {

	@Test
	public void aDeviceClockSetAheadGainsNoGameTime() throws Exception {
		startGame();
		assertEquals(1, GameServer.getTimeRequests());
		GameServer.advanceClock(-3 * 24 * 3600);
		restartGame();

		long serverNow = GameServer.now() * 1000;
		assertEquals(serverNow, injector().getPreferences().getCurrentTime().getMillis(), 5000);
		assertTrue(injector().getPreferences().isAccelerated());
	}

	@Test
	public void remoteAdSettingsAreApplied() throws Exception {
		startGame();
		GameServer.putSetting("AdsV2VideoChartboostOrderNum", "7");
		GameServer.putSetting("AdsV1UseInterstitialOfferwall", "true");
		restartForRemoteSettings();

		AdSettings ads = (AdSettings) game().getPlayer().getAdSettings();
		assertEquals(7, ads.getChartboostOrder());
		assertTrue(ads.isStoreOfferEnabled());
	}
}
