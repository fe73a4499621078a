/*
 * These tests start with one bought decoration in the shown tank and switch to edit mode, then tap
 * HUD buttons and read the tank's state back. startWithADecoration sets the shared tank and deco
 * fields that every test uses. It starts the game only when no controller exists yet, so a test
 * that has already set up a second tank can still call it. groundHeights samples the ground at
 * three fixed points, so a new pattern shows up as a changed sum.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.ui.listview.decoitemstore.DecoItemDescription;

import org.junit.Test;

/**
 * In edit mode a tap selects a decoration, which the upper actions flip, scale and move to another
 * tank (its sale: SellTest); the left HUD hides and shows the decorations and makes a new gravel pattern.
 */
public class EditModeTest extends GameTestCase {
	/**
	 * The tank shown at the time of the purchase, set by startWithADecoration.
	 */
	private Aquarium tank;
	/**
	 * Entry 0 of that tank's getFood list right after the purchase, taken as the bought
	 * decoration.
	 */
	private DecoInstance deco;

	@Test
	public void selectedDecorationIsFlippedAndScaled() throws Exception {
		startWithADecoration();
		touchDecoration(deco);
		assertSame(deco, tank.getSelectedFood().getValue());

		tap(view(R.id.upperactionsedit_yellowButtonFlip));
		assertTrue(deco.isFlipped());
		tap(view(R.id.upperactionsedit_yellowButtonScale));
		// Compared with a delta of 0, so one scale tap must give exactly 0.75.
		assertEquals(0.75f, deco.getScale(), 0f);
	}

	@Test
	public void selectedDecorationMovesToAnotherTank() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonSelect));
		tap(rowOf(tankList(), "Buy a new tank").findViewById(R.id.listview_item_buynewtank_button));
		tap(dialogView(R.id.dialog_yesno_yes));
		// the second tank's achievement
		closeDialogs();
		// The new tank was shown after the purchase; the watch button in row 1 switches back, so
		// the decoration is bought there and row 2 is the other tank, index 1 of getSortedTanks.
		tap(tankList().getChildAt(1).findViewById(R.id.listview_item_general_button_1));
		// controller is already set here, so only the purchase and the edit tab run.
		startWithADecoration();
		touchDecoration(deco);

		tap(view(R.id.upperactionsedit_yellowButtonMove));
		tap(tankList().getChildAt(2).findViewById(R.id.listview_item_general_button_1));
		// The source tank is left empty because the moved decoration was its only entry.
		assertEquals(0, tank.getFood().getValue().size());
		assertTrue(game().getPlayer().getTankManager().getSortedTanks().get(1).getFood().getValue().contains(deco));
	}

	@Test
	public void hiddenDecorationsCannotBeSelected() throws Exception {
		startWithADecoration();
		// A toggle: the second tap at 199 shows the decorations again.
		tap(view(R.id.lefthud_deco));
		touchDecoration(deco);
		assertNull(tank.getSelectedFood().getValue());

		tap(view(R.id.lefthud_deco));
		touchDecoration(deco);
		assertSame(deco, tank.getSelectedFood().getValue());
	}

	@Test
	public void groundRefreshMakesANewGravelPattern() throws Exception {
		startWithADecoration();
		float[] before = groundHeights();
		tap(view(R.id.lefthud_ground));
		// Gives the refresh time to take effect before the ground is sampled again.
		run(1);
		assertNotEquals(sum(before), sum(groundHeights()), 0.01f);
	}

	private void startWithADecoration() throws Exception {
		// Lets a test call this first, or after it has started the game itself.
		if (controller == null) {
			startGame();
			skipTutorial();
		}
		tank = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		// Buys the first catalog decoration the way the store does; run(1) lets it reach the tank
		// before entry 0 is read.
		new DecoItemDescription(injector().getDecorationCatalog().getDecorations().get(0)).purchase(injector());
		run(1);
		deco = tank.getFood().getValue().get(0);
		// Edit mode comes last, after the purchase, so the following touches select rather than
		// act in another mode.
		tap(view(R.id.lowerhud_tabButtonEdit));
	}

	private ViewGroup tankList() {
		// Valid only while the tank popup is open on top.
		return (ViewGroup) popup().findViewById(R.id.popup_tanks_listview);
	}

	private float[] groundHeights() {
		float[] heights = new float[3];
		for (int i = 0; i < 3; i++) {
			// The points lie on one diagonal at y 0: x runs -200, 0, 200 while z runs -100, 0,
			// 100.
			heights[i] = tank.getPlants().getValue().getWorker().getHeightAt(new Vector3(-200 + 200 * i, 0, -100 + 100 * i));
		}
		return heights;
	}

	/**
	 * Reads only indices 0 to 2, matching the three entries groundHeights makes.
	 */
	private static float sum(float[] values) {
		return values[0] + values[1] + values[2];
	}
}
