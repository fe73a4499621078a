package com.ralmeto.android.fishfarm2.progressstate;

import static org.junit.Assert.assertEquals;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

import org.junit.Test;

/**
 * J2: what the player changed is saved when the game pauses, and the next start loads it.
 */
public class SaveTest extends GameTestCase {

	@Test
	public void aChangedGameComesBackAfterARestart() throws Exception {
		startGame();
		game().getPlayer().getCurrencyManager().spendCurrency(new CoinAmount(120));
		((ObservableSubject<String>) shownTank().getName()).setValue("Reef");
		game().getPlayer().getSettings().setBool(SettingItem.hungerBars, false);

		restartGame();

		assertEquals(180, game().getPlayer().getCurrencyManager().get().getCoinBalance().getValue());
		assertEquals("Reef", shownTank().getName().getValue());
		assertEquals(false, game().getPlayer().getSettings().getBool(SettingItem.hungerBars).getValue());
	}

	private Aquarium shownTank() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}
}
