package com.ralmeto.android.fishfarm2.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.modes.ViewMode;

import org.junit.Test;

/**
 * A creature whose product is ready is played with (Play in its edit popup): the coins-collect round
 * starts, and when the player leaves it the caught coins are paid and the product waits a day again;
 * a creature whose product is not ready says so instead.
 */
public class CollectTest extends GameTestCase {

	@Test
	public void readyCreaturePaysItsRoundAndThenWaits() throws Exception {
		startGame();
		skipTutorial();
		FishEntity fish = buyCreature(1);
		View popup = editCreature(fish);
		assertEquals(CollectState.ready, fish.getFishData().getProductType());

		tap(popup.findViewById(R.id.popup_editcreatures_yellowButtonPlay));
		assertEquals(ViewMode.coinsCollect, game().getFarmMode().getValue());
		tap(view(R.id.coinscollect_messages_view_additional));
		run(3);
		int coins = Integer.parseInt(coins()) + game().getExitState().getElapsed().getValue();
		tap(view(R.id.coinscollect_exit));
		tap(view(R.id.coinscollect_messages_yesno_yes));
		run(1);

		assertEquals(ViewMode.fishFarm, game().getFarmMode().getValue());
		assertEquals(coins, Integer.parseInt(coins()));
		assertEquals(CollectState.notReadyWait, fish.getFishData().getProductType());
		tap(popup.findViewById(R.id.popup_editcreatures_yellowButtonPlay));
		assertTrue(dialogText().contains("This fish does not want to play yet."));
		assertEquals(ViewMode.fishFarm, game().getFarmMode().getValue());
	}
}
