package com.ralmeto.android.fishfarm2.googleplay.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.prefs.FileStore;

import org.junit.After;
import org.junit.Test;

import java.io.File;

import standin.server.GameServer;

/**
 * J42: a banner shows in the coins-collect round and goes with it; the menu's more-games button opens the
 * more-games page; the session prompts' interstitial shows at the seventh session, as a survey where
 * Chartboost has none and the remote ad settings switch MobFox and AppLovin off.
 */
public class AdsTest extends GameTestCase {

	@After
	public void chartboostAsNew() {
		Chartboost.reset();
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
		Chartboost.reset();
		Chartboost.setFill(false);
		startGame();
		for (String source : new String[] { "MobFox", "AppLovin" }) {
			GameServer.putSetting("AdsV1UseInterstitial" + source, "false");
		}
		restartForRemoteSettings();
		controller.pause().stop().destroy();
		FileStore save = new FileStore(new File(activity.getFilesDir(), "game.sav"));
		save.restore();
		save.putInt("L.C", 6);
		save.putInt("L.CH", 2);
		save.save();
		startGame();

		assertEquals("a survey in the interstitial's place pays once", "30", texts(view(R.id.upperstatusright_cowries)).trim());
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
