package com.ralmeto.android.fishfarm2.tick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.fish.AbstractFish;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.modes.WaterType;

import org.junit.Test;

import standin.server.GameServer;

/**
 * The farm tick lets the creatures live on while the game runs, and catches up the time the game
 * was closed (game time follows the server's clock): an egg hatches, a hungry fish loses happiness and
 * its product timer runs on.
 */
public class FarmTickTest extends GameTestCase {

	private Aquarium shownTank() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}

	private AbstractFish fish(int index) {
		return ((FishEntity) shownTank().getFishes().getValue().get(index)).getFishData();
	}

	@Test
	public void creaturesLiveOnWhileTheGameRunsAndWhileItIsClosed() throws Exception {
		startGame();
		skipTutorial();
		Aquarium tank = shownTank();
		FishModel model = injector().getLeaderboard().getMergedList(WaterType.fresh).get(0);
		game().getPlayer().getTankManager().addFish(tank, model.createGenome(tank, LifeStage.egg), null, false);
		game().getPlayer().getTankManager().addFish(tank, model.createGenome(tank, LifeStage.hatched), null, false);
		run(2);
		long incubation = fish(0).getIncubationTime().getMillis();
		float happiness = fish(1).getHappiness();
		long products = fish(1).getCollectTimer().getMillis();

		run(5);
		assertTrue(fish(0).getIncubationTime().getMillis() < incubation);
		assertTrue(fish(1).getHappiness() < happiness);
		assertTrue(fish(1).getCollectTimer().getMillis() > products);

		// the game pauses and resumes before the next tick is due; one tick loop runs on
		controller.pause().resume();
		assertEquals(1, posted("TickTask"));

		// the game stays closed for three hours, longer than the egg needs to hatch
		GameServer.advanceClock(3 * 3600);
		restartGame();
		assertEquals(LifeStage.hatched, fish(0).getLifeStage());
		assertTrue(fish(1).getCollectTimer().getMillis() >= 3 * 3600 * 1000L);
		assertTrue(fish(1).getHappiness() < happiness - 0.1f);
	}
}
