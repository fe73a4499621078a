/*
 * Plays the coins-collect minigame through its on-screen controls and through touches sent to the
 * window. startGameWithAFish buys a creature, opens the game from the creature's edit popup, and
 * leaves the round at getReady. Each test then moves the GameState that state() reads, and
 * afterwards checks the view mode, the coin balance and the creature's product type. Touches go to
 * the decor view, so they pass through the same dispatch as a real finger.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.minigame.GameState;
import com.ralmeto.android.fishfarm2.modes.ViewMode;

import org.junit.Test;

/**
 * The edit-creature popup's Play button starts the coins-collect game; it pauses and resumes,
 * asks before leaving (Exit button, back key), ends in game over and pays the coins caught; leaving
 * before the start pays nothing and leaves the creature's play for later.
 */
public class CoinsCollectTest extends GameTestCase {

	/**
	 * The round's GameState, read from the farm state's exit state.
	 */
	private GameState state() {
		return game().getGameModel().getFarmState().getExitState().getState().getValue();
	}

	private String message() {
		return texts(view(R.id.coinscollect_messages_view));
	}

	private long wallet() {
		return game().getPlayer().getCurrencyManager().get().getCoinBalance().getValue();
	}

	private FishEntity startGameWithAFish() throws Exception {
		startGame();
		skipTutorial();
		FishEntity fish = buyCreature(0);
		// The Play button on the edit popup, then one run of the loop to switch to coinsCollect
		// mode.
		tap(editCreature(fish).findViewById(R.id.popup_editcreatures_yellowButtonPlay));
		run(1);
		assertEquals(ViewMode.coinsCollect, game().getGame().getState().getViewMode().getValue());
		assertEquals(View.VISIBLE, view(R.id.gamescreen_coinscollect).getVisibility());
		// A new round waits at getReady until the message view's additional button is tapped.
		assertEquals(GameState.getReady, state());
		return fish;
	}

	/**
	 * The finger on the screen raises the hook while it stays down.
	 */
	private void hold(int action, long downTime) {
		// Sends one touch at point 240, 400. A down and an up that share a downTime form one
		// gesture.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 240, 400, 0));
	}

	@Test
	public void aRoundPausesResumesEndsAndPaysItsCoins() throws Exception {
		FishEntity fish = startGameWithAFish();
		long coins = wallet();
		// Starts the round.
		tap(view(R.id.coinscollect_messages_view_additional));
		assertEquals(GameState.running, state());

		tap(view(R.id.coinscollect_pause));
		assertEquals(GameState.paused, state());
		assertTrue(message().contains(activity.getString(R.string.coinscollect_pause_screen_title)));
		// The pause button toggles, so a second tap resumes the round.
		tap(view(R.id.coinscollect_pause));
		assertEquals(GameState.running, state());

		tap(view(R.id.coinscollect_exit));
		assertEquals(GameState.questionExit, state());
		// Answering no to the exit question leaves the round paused rather than running, so pause
		// is tapped once more to resume.
		tap(view(R.id.coinscollect_messages_yesno_no));
		assertEquals(GameState.paused, state());
		tap(view(R.id.coinscollect_pause));

		// up and down with the hook until something is hit or the minute is over
		for (int i = 0; i < 300 && state() == GameState.running; i++) {
			long down = SystemClock.uptimeMillis();
			hold(MotionEvent.ACTION_DOWN, down);
			run(1);
			hold(MotionEvent.ACTION_UP, down);
			run(1);
		}
		assertEquals(GameState.gameOver, state());
		// The elapsed value is the number of coins caught. The same number appears in the
		// game-over text and is added to the wallet.
		int caught = game().getGameModel().getFarmState().getExitState().getElapsed().getValue();
		assertTrue(message().contains(activity.getString(R.string.coinscollect_gameover_screen_text, caught)));

		// A touch on the tank after game over returns to the farm.
		touchTank(240, 400);
		run(1);
		assertEquals(ViewMode.fishFarm, game().getGame().getState().getViewMode().getValue());
		assertEquals(coins + caught, wallet());
		// notReadyWait shows that the creature's play was used up.
		assertEquals(CollectState.notReadyWait, fish.getFishData().getProductType());
	}

	@Test
	public void leavingBeforeTheStartPaysNothing() throws Exception {
		FishEntity fish = startGameWithAFish();
		long coins = wallet();
		// Exit before the start leaves at once, with no question asked.
		tap(view(R.id.coinscollect_exit));
		run(1);
		assertEquals(ViewMode.fishFarm, game().getGame().getState().getViewMode().getValue());
		assertEquals(coins, wallet());
		// The product type stays ready, so the creature can still play.
		assertEquals(CollectState.ready, fish.getFishData().getProductType());
	}

	@Test
	public void theBackKeyAsksBeforeLeavingARunningRound() throws Exception {
		FishEntity fish = startGameWithAFish();
		tap(view(R.id.coinscollect_messages_view_additional));
		// In a running round, back raises the exit question instead of leaving.
		activity.onBackPressed();
		run(1);
		assertEquals(GameState.questionExit, state());
		assertTrue(message().contains(activity.getString(R.string.coinscollect_questionexit_screen_title)));

		tap(view(R.id.coinscollect_messages_yesno_yes));
		run(1);
		assertEquals(ViewMode.fishFarm, game().getGame().getState().getViewMode().getValue());
		// a started round counts as the creature's play
		assertEquals(CollectState.notReadyWait, fish.getFishData().getProductType());
	}
}
