/*
 * Drives the edit-creature popup through three game scenarios: renaming, growing up and stepping
 * between creatures; moving a creature to a second tank; and breeding from the popup, then
 * hatching the egg for cowries. Each test starts a game and skips the tutorial, then acts only
 * through taps on views found by id. It then checks both the model objects (tank fish lists, life
 * stages) and the cowry counter in the status bar. The private helpers read the live tank and
 * popup on every call, so they follow tank switches and popup changes.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;

/**
 * The edit creature popup (edit mode, tap a creature) shows its happiness, renames it, grows it up for a
 * cowry, steps to the next and previous creature, moves it to another tank, opens the breed popup with
 * it as a parent, and hatches an egg at once for cowries.
 */
public class EditCreatureTest extends GameTestCase {

	@Test
	public void renameGrowUpAndStepThroughTheCreatures() throws Exception {
		startGame();
		skipTutorial();
		buyCreature(1);
		buyCreature(4);
		// Two creatures are bought so that stepping right later has a second creature to show; the
		// popup opens on the first fish in the tank's list.
		View popup = editCreature(tank().getFishes().getValue().get(0));
		// a young creature starts a little above unhappy
		assertTrue(texts(popup.findViewById(R.id.popup_editcreatures_happy_value)).matches("5[45]%\\s*"));
		// the name is typed on a text keyboard
		assertEquals(InputType.TYPE_CLASS_TEXT, name(popup).getInputType() & InputType.TYPE_MASK_CLASS);
		name(popup).setText("Nemo");
		// Half a second of game time passes before named() searches, so the typed name has been
		// applied; named() returns null if no fish carries it.
		run(0.5);
		FishEntity nemo = named("Nemo");

		tap(popup.findViewById(R.id.popup_editcreatures_yellowButtonAdult));
		// The dialog names the one-cowry price, and after the yes the test expects the counter to
		// read 9.
		assertTrue(dialogText().contains("Grow up for 1 cowry"));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(LifeStage.adult, nemo.getFishData().getLifeStage());
		assertEquals("9", texts(view(R.id.upperstatusright_cowries)).trim());

		// Right must show another name and left must come back to Nemo, so the two steps undo each
		// other.
		tap(popup.findViewById(R.id.popup_editcreatures_right));
		assertNotEquals("Nemo", name(popup).getText().toString());
		tap(popup.findViewById(R.id.popup_editcreatures_left));
		assertEquals("Nemo", name(popup).getText().toString());
	}

	@Test
	public void creatureMovesToAnotherTank() throws Exception {
		startGame();
		skipTutorial();
		TankManager tanks = game().getPlayer().getTankManager();
		tap(view(R.id.lowerhud_buttonSelect));
		// Buys a second tank, then picks row 1, so the tank that tank() returns afterwards is the
		// one the fish is bought into.
		tap(rowOf(tankList(), "Buy a new tank").findViewById(R.id.listview_item_buynewtank_button));
		tap(dialogView(R.id.dialog_yesno_yes));
		tap(tankList().getChildAt(1).findViewById(R.id.listview_item_general_button_1));
		Aquarium first = tank();
		FishEntity fish = buyCreature(1);

		tap(editCreature(fish).findViewById(R.id.popup_editcreatures_yellowButtonMove));
		assertEquals(ScreenType.selectTank, game().getScreens().getTop().getScreen().getType());
		// The assertions pair list row 2 with getSortedTanks().get(1), so rows sit one place after
		// their index in the sorted tanks.
		tap(tankList().getChildAt(2).findViewById(R.id.listview_item_general_button_1));
		assertEquals(0, first.getFishes().getValue().size());
		assertTrue(tanks.getSortedTanks().get(1).getFishes().getValue().contains(fish));
	}

	@Test
	public void breedShortcutThenTheEggHatchesNowForCowries() throws Exception {
		startGame();
		skipTutorial();
		// Both parents are grown up before breeding.
		growUp(buyCreature(1));
		growUp(buyCreature(1));
		View popup = editCreature(tank().getFishes().getValue().get(0));
		tap(popup.findViewById(R.id.popup_editcreatures_yellowButtonBreed));
		assertEquals(ScreenType.breed, game().getScreens().getTop().getScreen().getType());
		// The breed popup is kept here because popup() returns the creature picker once it opens.
		View breed = popup();
		tap(breed.findViewById(R.id.popup_breed_right_button_pick));
		tap(rowOf((ViewGroup) popup().findViewById(R.id.popup_creature_listview), "Ready").findViewById(R.id.listview_item_general_button_1));
		tap(breed.findViewById(R.id.popup_breed_breed));
		// The egg is expected third in the tank list (index 2), after the two parents.
		FishEntity egg = tank().getFishes().getValue().get(2);
		assertEquals(LifeStage.egg, egg.getFishData().getLifeStage());

		// Steps right at most three times, until the Hatch button becomes visible, which is when
		// the popup shows the egg; if it never does, the life-stage check below fails.
		for (int i = 0; i < 3 && popup.findViewById(R.id.popup_editcreatures_yellowButtonHatch).getVisibility() != View.VISIBLE; i++) {
			tap(popup.findViewById(R.id.popup_editcreatures_right));
		}
		// The balance is read before hatching; only a drop is asserted, not its size.
		int cowries = Integer.parseInt(texts(view(R.id.upperstatusright_cowries)).trim());
		tap(popup.findViewById(R.id.popup_editcreatures_yellowButtonHatch));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(LifeStage.hatched, egg.getFishData().getLifeStage());
		assertTrue(Integer.parseInt(texts(view(R.id.upperstatusright_cowries)).trim()) < cowries);
	}

	/**
	 * Re-read on each call, so after the player switches tanks it returns the newly selected one.
	 */
	private Aquarium tank() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}

	/**
	 * Linear search of the current tank: the first fish with an equal name wins, and there is null
	 * when none matches.
	 */
	private FishEntity named(String name) {
		for (FishEntity fish : tank().getFishes().getValue()) {
			if (name.equals(fish.getName())) {
				return fish;
			}
		}
		return null;
	}

	private static EditText name(View popup) {
		return (EditText) popup.findViewById(R.id.popup_editcreatures_rename).findViewById(R.id.rename_view_text);
	}

	/**
	 * Looks in whatever popup is on top now, so it must be called while a tank list is showing.
	 */
	private ViewGroup tankList() {
		return (ViewGroup) popup().findViewById(R.id.popup_tanks_listview);
	}
}
