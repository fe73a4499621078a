package com.ralmeto.android.fishfarm2.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;

/**
 * In feed mode a tap on the tank drops a pellet of the food kind chosen on the left HUD; a hungry
 * fish swims to it and eats it, which pays for the kind and fills its food time.
 */
public class FeedTest extends GameTestCase {

	@Test
	public void fishEatsAPelletOfTheChosenKind() throws Exception {
		startGame();
		skipTutorial();
		Aquarium tank = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		FishEntity fish = buyCreature(1);
		assertTrue(fish.getFishData().isHungry());

		tap(view(R.id.lowerhud_tabButtonFeed));
		assertEquals(ScreenMode.feed, injector().getResourceLoader().getGame().getScreenMode().getValue());
		assertEquals("Free|2h|", texts(view(R.id.lefthud_food)).replace('\n', '|'));
		tap(view(R.id.lefthud_food));
		assertEquals("10|12h|", texts(view(R.id.lefthud_food)).replace('\n', '|'));
		String coins = coins();
		touchTank(240, 400);
		assertEquals(1, tank.getEffects().size());
		assertEquals(SubscriptionTier.premium1, tank.getEffects().get(0).getTankSelector());

		// The fish picks the pellet after a random delay and swims at a random speed.
		for (int i = 0; i < 300 && fish.getFishData().isHungry(); i++) {
			run(1);
		}
		assertFalse(fish.getFishData().isHungry());
		assertEquals(0, tank.getEffects().size());
		assertEquals(12 * 3600, fish.getFishData().getFood().getTotalSeconds(), 60);
		assertEquals(Integer.parseInt(coins) - 10, Integer.parseInt(coins()));
	}

	@Test
	public void atMostSixteenPelletsFloat() throws Exception {
		startGame();
		skipTutorial();
		Aquarium tank = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		tap(view(R.id.lowerhud_tabButtonFeed));
		for (int i = 0; i < 17; i++) {
			touchTank(100 + 15 * i, 300);
		}
		assertEquals(16, tank.getEffects().size());
	}

	@Test
	public void autoFeedToggleWithoutTheAddOnOpensTheAddOns() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_tabButtonEdit));
		tap(view(R.id.lefthud_autofood));

		assertEquals(ToggleState.unknown, game().getPlayer().getAutoFeed().getValue());
		assertEquals(ScreenType.addons, game().getScreens().getTop().getScreen().getType());
	}
}
