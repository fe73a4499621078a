/*
 * Three tests use the tank list's buy, enlarge and water-type buttons and check the wallet, the
 * tank size, the water type and the dialog text. The coin figures trace from a new game's 300: 300
 * - 100 = 200 after the second tank, then 200 - 50 = 150 after enlarging. Every refused action is
 * checked twice, by its message and by the unchanged state. The fresh-water conversion needs the
 * skill, which is bought through the skills popup before the tank list is opened.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;

import org.junit.Test;

/**
 * The tank list buys a new tank (100 coins for the second), enlarges a small tank (50 coins; the
 * large one needs 20 cowries) and switches the water type: fresh water only with its skill and when all
 * the tank's creatures live in it.
 */
public class TankPurchaseTest extends GameTestCase {

	@Test
	public void newTankIsBoughtAndEnlarged() throws Exception {
		startGame();
		skipTutorial();
		TankManager tanks = game().getPlayer().getTankManager();
		tap(view(R.id.lowerhud_buttonSelect));
		tap(rowOf(list(), "Buy a new tank").findViewById(R.id.listview_item_buynewtank_button));
		// The confirmation text is checked before the purchase is confirmed.
		assertTrue(dialogText().contains("Buy a new tank for 100 coins?"));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(2, tanks.getTanks().getValue().size());
		// the second tank's achievement
		closeDialogs();
		assertEquals("200", texts(view(R.id.upperstatusright_coins)).trim());
		assertTrue(texts(rowOf(list(), "Buy a new tank")).contains("10"));

		// Entry 0 of getSortedTanks belongs to row 1, whose button_3 enlarges it.
		Aquarium tank = tanks.getSortedTanks().get(0);
		tap(list().getChildAt(1).findViewById(R.id.listview_item_general_button_3));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(TankSize.medium, tank.getSize().getValue());
		assertEquals("150", texts(view(R.id.upperstatusright_coins)).trim());
		// The medium tank's row shows a capacity of 12 and no creatures yet.
		assertTrue(texts(list().getChildAt(1)).contains("0 of 12 fish"));

		// the large tank costs 20 cowries, a new player has 10 (and the achievement's 2, or its gift)
		String cowries = cowries();
		tap(list().getChildAt(1).findViewById(R.id.listview_item_general_button_3));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertTrue(dialogText().contains("You do not have enough money."));
		// The refused upgrade leaves the size at medium.
		assertEquals(TankSize.medium, tank.getSize().getValue());
		assertEquals(cowries, cowries());
	}

	@Test
	public void freshWaterNeedsTheSkill() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonSelect));
		// Without the skill the button refuses and the water stays salt.
		tap(list().getChildAt(1).findViewById(R.id.listview_item_general_button_2));

		assertTrue(dialogText().contains("You need the freshwater skill to convert this tank."));
		assertEquals(WaterType.salt, game().getPlayer().getTankManager().getSortedTanks().get(0).getWaterType().getValue());
	}

	@Test
	public void freshWaterSkillConvertsATankWhoseCreaturesAllowIt() throws Exception {
		startGame();
		skipTutorial();
		game().getPlayer().addExperience(20);
		// The dialogs raised by the experience are closed so the menu taps reach the HUD.
		game().getDialogs().closeAll();
		run(1);
		tap(view(R.id.lowerhud_buttonMenu));
		tap(popup().findViewById(R.id.popup_mainmenu_skills));
		tap(rowOf((ViewGroup) popup().findViewById(R.id.popup_skills_root), "Fresh water").findViewById(R.id.skills_button_right));
		tap(dialogView(R.id.dialog_yesno_yes));
		// Two back presses, each followed by run(0.5), leave the skills screens before the tank
		// list is opened.
		activity.onBackPressed();
		run(0.5);
		activity.onBackPressed();
		run(0.5);
		Aquarium tank = game().getPlayer().getTankManager().getSortedTanks().get(0);

		tap(view(R.id.lowerhud_buttonSelect));
		tap(list().getChildAt(1).findViewById(R.id.listview_item_general_button_2));
		assertTrue(dialogText().contains("The tank was converted: Fresh water"));
		assertEquals(WaterType.fresh, tank.getWaterType().getValue());
		closeDialogs();
		// A second tap on the same button turns the tank back to salt.
		tap(list().getChildAt(1).findViewById(R.id.listview_item_general_button_2));
		assertEquals(WaterType.salt, tank.getWaterType().getValue());
		closeDialogs();

		// a salt water fish keeps its tank salt
		activity.onBackPressed();
		run(0.5);
		buyCreature(1);
		tap(view(R.id.lowerhud_buttonSelect));
		tap(list().getChildAt(1).findViewById(R.id.listview_item_general_button_2));
		// Conversion is refused once the tank holds a creature that does not live in fresh water.
		assertTrue(dialogText().contains("Remove all incompatible creatures first"));
		assertEquals(WaterType.salt, tank.getWaterType().getValue());
	}

	private ViewGroup list() {
		// Re-read on every call, as the popup's rows change after each action.
		return (ViewGroup) game().getScreens().getTop().getScreen().findViewById(R.id.popup_tanks_listview);
	}
}
