/*
 * One test buys a second tank, then uses the tank list's rename field, move-down badge and watch
 * button, and reads TankManager back after each step. list() and shown() re-read the popup and the
 * shown tank on every call because both change between steps. Rows are found by position, or by
 * their text through rowOf once the order has changed.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;

import org.junit.Test;

/**
 * The tank list (Select) renames a tank as the player types its name, moves it down the list, and
 * shows the tank whose watch button is tapped.
 */
public class TankListTest extends GameTestCase {

	@Test
	public void tanksAreRenamedReorderedAndSwitched() throws Exception {
		startGame();
		skipTutorial();
		TankManager tanks = game().getPlayer().getTankManager();
		tap(view(R.id.lowerhud_buttonSelect));
		tap(rowOf(list(), "Buy a new tank").findViewById(R.id.listview_item_buynewtank_button));
		tap(dialogView(R.id.dialog_yesno_yes));
		Aquarium first = tanks.getTanks().getValue().get(0);
		Aquarium second = tanks.getTanks().getValue().get(1);
		// A bought tank is shown at once.
		assertSame(second, shown());

		View row = list().getChildAt(1);
		((EditText) row.findViewById(R.id.rename_view_text)).setText("Reef");
		run(0.5);
		assertEquals("Reef", first.getName().getValue());

		// Found by its new name, because the move changes row positions.
		tap(rowOf(list(), "Reef").findViewById(R.id.listview_item_general_badge_movedown));
		run(1);
		assertTrue(texts(list().getChildAt(2)).contains("Reef"));
		// After the move, the other tank comes first in getSortedTanks.
		assertSame(second, tanks.getSortedTanks().get(0));

		tap(rowOf(list(), "Reef").findViewById(R.id.listview_item_general_button_1));
		assertSame(first, shown());
		// Watching a tank closes the list, so no screen is left on top.
		assertNull(game().getScreens().getTop());
		assertTrue(texts(view(R.id.upperstatusmiddle_rename)).contains("Reef"));
	}

	private ViewGroup list() {
		return (ViewGroup) game().getScreens().getTop().getScreen().findViewById(R.id.popup_tanks_listview);
	}

	private Aquarium shown() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}
}
