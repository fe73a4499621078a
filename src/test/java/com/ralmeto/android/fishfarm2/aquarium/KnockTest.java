package com.ralmeto.android.fishfarm2.aquarium;

import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;

import org.junit.Test;

/**
 * J8: in knock mode a tap on the glass startles the creatures within reach of it (they flee); a tap far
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
		// the corner of the screen farthest from the creature
		touchTank(fish.getMovement().getBounds().getMin().x < 240 ? 479 : 0, fish.getMovement().getBounds().getMin().y < 400 ? 799 : 0);
		run(3);
		assertTrue(fish.getMovement().getBehavior().getSpeed() <= 0.4f);

		touchCreature(fish);
		run(5);
		// a calm creature swims at 0.4 at most; a fleeing one speeds up towards 1
		assertTrue(fish.getMovement().getBehavior().getSpeed() > 0.5f);
	}
}
