package com.ralmeto.android.fishfarm2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The HUD hides after eight idle seconds and a touch brings it back; the opener hides and shows
 * it; the counters open the get-money popup and the shop. The game clock reads the system clock: its
 * package is instrumented, so that it follows the test's time.
 */
@Config(instrumentedPackages = "com.ralmeto.android.fishfarm2.time")
public class HudTest extends GameTestCase {

	private boolean hudShown() {
		boolean shown = !((GameLowerHUD) view(R.id.gamescreen_gameLowerHUD)).isPanelActive();
		assertEquals(shown, view(R.id.upperhud_status).getVisibility() == View.VISIBLE);
		assertEquals(shown, view(R.id.upperhud_openerCenter).getVisibility() == View.VISIBLE);
		assertEquals(shown, view(R.id.upperhud_openerBorder).getVisibility() != View.VISIBLE);
		return shown;
	}

	/**
	 * A finger on the screen, which the window hands down to the tank.
	 */
	private void touchScreen(float x, float y) {
		View window = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(1);
	}

	@Test
	public void hudHidesWhenIdleAndComesBackOnATouchOrTheOpener() throws Exception {
		startGame();
		skipTutorial();
		run(5);
		assertTrue(hudShown());
		run(4);
		assertFalse(hudShown());
		touchScreen(240, 400);
		assertTrue(hudShown());

		tap(view(R.id.upperhud_openerCenter));
		run(1);
		assertFalse(hudShown());
		tap(view(R.id.upperhud_openerBorder));
		run(1);
		assertTrue(hudShown());
	}

	@Test
	public void countersOpenGetMoneyAndTheShop() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.upperstatusright_coins));
		assertEquals(ScreenType.getMoney, game().getScreens().getTop().getScreen().getType());
		// get money offers a video first
		closeDialogs();
		activity.onBackPressed();
		run(1);
		tap(view(R.id.upperstatusright_iconcreatures_plus));
		assertEquals(ScreenType.shop, game().getScreens().getTop().getScreen().getType());
		assertEquals(ItemCategory.creature, game().getState().getUiState().getShopCategory().getValue());
	}
}
