package com.ralmeto.android.fishfarm2.aquarium;

import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;

import org.junit.Test;

/**
 * In knock mode a tap on the glass startles the creatures within reach of it (they flee); a tap far
 * from a creature leaves it calm.
 */
public class KnockTest extends GameTestCase {

	@Test
	public void onlyAKnockNearAFishStartlesIt() throws Exception {
		startGame();
		skipTutorial();
		FishEntity fish = buyCreature(1);
		run(2);

		tap(view(R.id.lowerhud_tabButtonKnock));
		// the water far from the creature, clear of the HUDs
		touchTank(fish.getMovement().getBounds().getMin().x < 240 ? 440 : 100, fish.getMovement().getBounds().getMin().y < 400 ? 700 : 150);
		run(3);
		assertTrue(fish.getMovement().getBehavior().getSpeed() <= 0.4f);

		// a calm creature swims at 0.4 at most; a fleeing one speeds up towards 1 (a knock that missed a
		// creature swimming out of sight is tried again, as the player does)
		for (int i = 0; i < 3 && fish.getMovement().getBehavior().getSpeed() <= 0.5f; i++) {
			touchCreature(fish);
			run(5);
		}
		assertTrue(fish.getMovement().getBehavior().getSpeed() > 0.5f);
	}
}
