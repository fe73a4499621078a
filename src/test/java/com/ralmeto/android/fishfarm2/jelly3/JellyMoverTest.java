package com.ralmeto.android.fishfarm2.jelly3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.math.Vector3;

import org.junit.Test;

/**
 * A jelly of the add-on's teaser tank, whose target lies near the left wall and the floor
 * beside the decorations, finds a new target far enough away, as the tank's points spread over its
 * depth.
 */
public class JellyMoverTest extends GameTestCase {

	@Test
	public void aJellyNearTheFloorBesideADecorationFindsANewTarget() throws Exception {
		startGame();
		skipTutorial();
		showJellyTeaser();
		Aquarium teaser = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		FishEntity jelly = null;
		for (FishEntity fish : teaser.getFishes().getValue()) {
			jelly = fish.getFishData().getSprite() instanceof JellyMover ? fish : jelly;
		}

		// at the front, 50 to the right of the target, the decorations begin
		Vector3 trap = new Vector3(-208.7f, 79f, -50f);
		assertTrue(teaser.getMap().findFoodCollision(null, new Vector3(trap.x + 50, trap.y, trap.z), 100f));
		jelly.getMovement().getBehavior().setTarget(trap);
		// on a thread of its own, so that a search with no way out fails the test
		final JellyMover mover = (JellyMover) jelly.getFishData().getSprite();
		Thread stop = new Thread(mover::onStop);
		stop.setDaemon(true);
		stop.start();
		stop.join(10000);
		assertFalse("onStop found no new target", stop.isAlive());
		Vector3 target = jelly.getMovement().getBehavior().getTarget();
		float far = 50 * jelly.getFishData().getScale();
		assertTrue(target.x + " " + target.z, Math.abs(target.x - trap.x) >= far || Math.abs(target.z - trap.z) >= far);
	}
}
