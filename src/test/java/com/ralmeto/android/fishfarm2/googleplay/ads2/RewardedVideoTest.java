package com.ralmeto.android.fishfarm2.googleplay.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.GameServer;

/**
 * The video teaser offers a rewarded video; watching it to the end on whichever of the five networks
 * the remote ad settings put first (HyprMX by default) credits the video reward (a cowry).
 */
public class RewardedVideoTest extends GameTestCase {
	private static final String[] NETWORKS = { "HyprMX", "Chartboost", "Supersonic", "AdColony", "Unity" };

	@Test
	public void watchedVideoCreditsTheReward() throws Exception {
		startGame();
		closeDialogs();
		watchVideo();

		assertEquals("11", cowries());
	}

	@Test
	public void chartboostVideo() throws Exception {
		watchOnlyOn("Chartboost");
	}

	@Test
	public void supersonicVideo() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		watchOnlyOn("Supersonic");
	}

	@Test
	public void adColonyVideo() throws Exception {
		watchOnlyOn("AdColony");
	}

	@Test
	public void unityVideo() throws Exception {
		watchOnlyOn("Unity");
	}

	/**
	 * The remote ad settings reach the game during a session; the next one starts with them.
	 */
	@Test
	public void noNetworkOnHidesTheTeaser() throws Exception {
		startGame();
		for (String each : NETWORKS) {
			GameServer.putSetting("AdsV2Video" + each + "OrderNum", "0");
		}
		restartForRemoteSettings();
		restartGame();

		assertTrue(view(R.id.righthud_video).getVisibility() != View.VISIBLE);
	}

	@Test
	public void videoRewardsSettingOffHidesTheTeaser() throws Exception {
		startGame();
		closeDialogs();
		tap(view(R.id.righthud_video));
		tap(dialogView(R.id.settings_toggle_toggle));
		closeDialogs();

		assertTrue(view(R.id.righthud_video).getVisibility() != View.VISIBLE);
	}

	/**
	 * The remote ad settings turn on only the given network; the reward of its video is credited.
	 */
	private void watchOnlyOn(String network) throws Exception {
		startGame();
		for (String each : NETWORKS) {
			GameServer.putSetting("AdsV2Video" + each + "OrderNum", each.equals(network) ? "1" : "0");
		}
		restartForRemoteSettings();
		closeDialogs();
		watchVideo();
		assertEquals("11", cowries());
	}

	private void watchVideo() {
		tap(view(R.id.righthud_video));
		assertTrue(dialogText().contains("Watch a 1 second video"));
		tap(dialogView(R.id.dialog_yesno_yes));
		run(2);
	}
}
