package com.ralmeto.android.fishfarm2.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.ui.listview.creaturestore.CreatureDescription;

import org.junit.Test;

public class FeedTest extends GameTestCase {

	@Test
	public void feed() throws Exception {
		startGame();
		Aquarium tank = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		new CreatureDescription(injector().getFishCatalog().getFishes().get(0)).purchase(injector(), null);
		run(2);
		System.out.println("PHASE " + game().f().f().C().b().getPhase() + " " + game().f().f().y().b());
		System.out.println("FISH " + tank.getFishes().getValue().size());
		FishEntity fish = tank.getFishes().getValue().get(0);
		System.out.println("FOOD " + fish.getFishData().getFood().getTotalSeconds() + " " + fish.getFishData().getFoodState());
		tap(view(R.id.lowerhud_tabButtonFeed));
		System.out.println("MODE " + injector().getResourceLoader().getGame().getScreenMode().getValue());
		touchTank(240, 400);
		System.out.println("EFFECTS " + tank.getEffects().size());
		for (int i = 0; i < 10; i++) {
			run(2);
			System.out.println("T " + (tank.getEffects().size() > 0 ? tank.getEffects().get(0).getFilter() : null) + " fish " + fish.getMovement().getBehavior().getHeading() + " tgt " + fish.getMovement().getBehavior().getTarget() + " hungry " + fish.getFishData().isHungry());
		}
		System.out.println("EFFECTS " + tank.getEffects().size());
		System.out.println("FOOD " + fish.getFishData().getFood().getTotalSeconds() + " " + fish.getFishData().getFoodState());
	}
}
