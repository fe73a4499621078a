package com.ralmeto.android.fishfarm2.googleplay.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.pollfish.main.PollFish;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.prefs.FileStore;

import org.junit.After;
import org.junit.Test;

import java.io.File;

import standin.server.GameServer;

/**
 * A banner shows in the coins-collect round and goes with it; the menu's more-games button opens the
 * more-games page; the session prompts' interstitial shows at the seventh session only: AdMob's where the odds of
 * the remote ad settings put it first; where Chartboost has none and the settings switch MobFox, AppLovin and
 * AdMob off, a survey, or PlayHaven's with no survey to give.
 */
public class AdsTest extends GameTestCase {

	private static final String[] OTHERS_OFF = { "AdsV1UseInterstitialMobFox", "false", "AdsV1UseInterstitialAppLovin", "false",
			"AdsV1UseInterstitialAdMob", "false" };

	@After
	public void adsAsNew() {
		Chartboost.reset();
		PollFish.setSurveysAvailable(false);
	}

	@Test
	public void bannerShowsInTheCoinsCollectRoundOnly() throws Exception {
		startGame();
		skipTutorial();
		tap(editCreature(buyCreature(0)).findViewById(R.id.popup_editcreatures_yellowButtonPlay));
		ViewGroup ads = view(R.id.coinscollect_advertisement);
		assertEquals(1, ads.getChildCount());

		tap(view(R.id.coinscollect_exit));
		tap(view(R.id.coinscollect_messages_yesno_yes));
		assertEquals(0, ads.getChildCount());
	}

	@Test
	public void moreGamesButtonOpensThePage() throws Exception {
		startGame();
		closeDialogs();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_moregames));

		assertEquals(1, pagesOpened("moregamesbutton"));
	}

	@Test
	public void interstitialShowsAtTheSeventhSessionOnly() throws Exception {
		PollFish.setSurveysAvailable(true);
		seventhSession(OTHERS_OFF);
		PollFish.completeSurvey();
		run(1);
		assertEquals("a survey in the interstitial's place pays once", "30", cowries());

		restartGame();
		PollFish.completeSurvey();
		run(1);
		assertEquals("no interstitial at the eighth session", "30", cowries());
	}

	@Test
	public void playHavenInterstitialOpensWhereNoOtherHasOne() throws Exception {
		seventhSession(OTHERS_OFF);

		assertEquals(1, pagesOpened("interstitial"));
	}

	@Test
	public void adMobInterstitialShowsByItsOdds() throws Exception {
		int shown = InterstitialAd.getShownCount();
		seventhSession("AdsV1UseInterstitialMobFox", "false", "AdsV1ProbInterstitialAdMobFirst", "1");

		assertEquals(shown + 1, InterstitialAd.getShownCount());
	}

	/**
	 * Starts the seventh session, where the session prompts show an interstitial, with Chartboost out of
	 * them and the given remote ad settings.
	 */
	private void seventhSession(String... settings) throws Exception {
		Chartboost.setFill(false);
		startGame();
		for (int i = 0; i < settings.length; i += 2) {
			GameServer.putSetting(settings[i], settings[i + 1]);
		}
		restartForRemoteSettings();
		controller.pause().stop().destroy();
		FileStore save = new FileStore(new File(activity.getFilesDir(), "game.sav"));
		save.restore();
		save.putInt("L.C", 6);
		save.putInt("L.CH", 2);
		save.save();
		startGame();
	}

	private int pagesOpened(String placement) {
		int count = 0;
		for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
			if (placement.equals(i.getStringExtra("placementTag"))) {
				count++;
			}
		}
		return count;
	}
}
