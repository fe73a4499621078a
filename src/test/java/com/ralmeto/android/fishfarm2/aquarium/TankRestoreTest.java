package com.ralmeto.android.fishfarm2.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.ui.listview.decoitemstore.DecoItemDescription;

import org.junit.Test;

/**
 * The tank's own state comes back after the game is ended and started again: its name (typed on the
 * upper HUD), a flipped and scaled decoration, the gravel pattern and the creatures with their names.
 */
public class TankRestoreTest extends GameTestCase {

	@Test
	public void editedTankComesBackAfterARestart() throws Exception {
		startGame();
		skipTutorial();
		new DecoItemDescription(injector().getDecorationCatalog().getDecorations().get(0)).purchase(injector());
		run(1);
		DecoInstance deco = tank().getFood().getValue().get(0);
		tap(view(R.id.lowerhud_tabButtonEdit));
		Vector2 min = deco.getSprite().getMin();
		Vector2 max = deco.getSprite().getMax();
		touchTank((min.x + max.x) / 2, (min.y + max.y) / 2);
		tap(view(R.id.upperactionsedit_yellowButtonFlip));
		tap(view(R.id.upperactionsedit_yellowButtonScale));
		tap(view(R.id.lefthud_ground));
		String fish = buyCreature(1).getName();
		((EditText) view(R.id.upperstatusmiddle_rename).findViewById(R.id.rename_view_text)).setText("Reef");
		run(1);
		float ground = groundHeight();

		restartGame();
		assertEquals("Reef", tank().getName().getValue());
		assertEquals(1, tank().getFishes().getValue().size());
		assertEquals(fish, tank().getFishes().getValue().get(0).getName());
		deco = tank().getFood().getValue().get(0);
		assertTrue(deco.isFlipped());
		assertEquals(0.75f, deco.getScale(), 0f);
		assertEquals(ground, groundHeight(), 0.001f);
	}

	private Aquarium tank() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}

	private float groundHeight() {
		return tank().getPlants().getValue().getWorker().getHeightAt(new Vector3(-100, 0, 50));
	}
}
