/*
 * Presses the activity's back key from three states and checks where it lands: an open popup, a
 * friend's tank reached through the friends list, and the jelly teaser tank. The helpers read
 * state straight from the game model: popups counts the screen stack, and shownTank reads the tank
 * that is currently selected. An after-hook runs once each test ends.
 */
package com.ralmeto.android.fishfarm2.ui.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.plus.d.g;
import com.google.android.gms.plus.model.people.Person;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The back key closes the top popup, leaves a friend's or the teaser tank for the own one (with
 * the own HUD), else asks to exit (DialogQueueTest switches the exit confirmation off).
 */
public class BackKeyTest extends GameTestCase {

	/**
	 * The size of the screen stack, so 0 means no popup is open.
	 */
	private int popups() {
		return game().getScreenManager().getScreenStack().getValue().size();
	}

	/**
	 * Runs after each test, so that the people list set by one test does not carry into the next.
	 */
	@After
	public void noPeople() {
		g.setPeople(Collections.<Person>emptyList());
	}

	/**
	 * The tank the tank manager currently has selected, that is, the one on screen.
	 */
	private Aquarium shownTank() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}

	@Test
	public void backClosesThePopupThenAsksToExit() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonMenu));
		assertEquals(1, popups());

		// The first back press closes the menu popup, and the activity stays open.
		activity.onBackPressed();
		run(1);
		assertEquals(0, popups());
		assertFalse(activity.isFinishing());

		// With no popup left, back asks to exit, and yes finishes the activity.
		activity.onBackPressed();
		run(1);
		assertTrue(dialogText().contains(activity.getString(R.string.dialog_exit)));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backLeavesTheFriendsTank() throws Exception {
		g.setPeople(Arrays.asList(new Person("ann", "Ann", "http://img/ann.png?sz=50")));
		startGame();
		skipTutorial();
		Aquarium own = shownTank();
		// Ann, a friend, has published a tank (the game's own publish request under her account)
		game().getTankSaver().save(own, 0, new ItemInfo(injector(), "ann", "Ann"));
		// Runs the game loop twice after the save, before any UI is touched.
		run(2);
		closeDialogs();
		signIn();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_friends));
		run(2);
		// Ann's row, then her tank's row
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(2);
		// The same button id on the next list opens the tank itself.
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(2);
		assertEquals(Ownership.friend, shownTank().getOwnership());

		activity.onBackPressed();
		run(2);
		// Back returns to the very tank object held before, along with the own HUD: Menu shows and
		// Exit is hidden.
		assertEquals(own, shownTank());
		assertEquals(View.VISIBLE, view(R.id.lowerhud_buttonMenu).getVisibility());
		assertEquals(View.GONE, view(R.id.lowerhud_buttonExit).getVisibility());
	}

	@Test
	public void backLeavesTheTeaserTank() throws Exception {
		startGame();
		skipTutorial();
		Aquarium own = shownTank();
		// The teaser replaces the tank on screen.
		showJellyTeaser();
		assertEquals(Ownership.teaserJelly, shownTank().getOwnership());

		activity.onBackPressed();
		run(2);
		assertEquals(own, shownTank());
		assertEquals(View.VISIBLE, view(R.id.lowerhud_buttonMenu).getVisibility());
	}
}
