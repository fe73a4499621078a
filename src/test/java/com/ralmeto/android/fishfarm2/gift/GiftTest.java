package com.ralmeto.android.fishfarm2.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.plus.d.g;
import com.google.android.gms.plus.model.people.Person;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The player sends a friend a gift from the friends list, after which that friend waits a day for
 * the next; gifts friends sent show in the gift inbox, where the player places one in a tank or deletes
 * it.
 */
public class GiftTest extends GameTestCase {

	@After
	public void noPeople() {
		g.setPeople(Collections.<Person>emptyList());
	}

	@Test
	public void aGiftToAFriendStartsTheFriendsCooldown() throws Exception {
		g.setPeople(Arrays.asList(new Person("ann", "Ann", "http://img/ann.png")));
		startGame();
		skipTutorial();
		signIn();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_friends));
		run(2);
		assertTrue(texts(popup()).contains("Next visit: now"));

		tap(popup().findViewById(R.id.listview_item_general_button_2));
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(2);
		assertTrue(dialogText().contains("Stripey was sent to Ann."));
		closeDialogs();
		run(2);
		// A day, less the moment since the send, or a day by the server's clock (which counts whole seconds)
		assertTrue(texts(popup()), texts(popup()).matches("(?s).*Next visit: (24.0 hours|1.0 days).*"));

		tap(popup().findViewById(R.id.listview_item_general_button_2));
		assertTrue(dialogText().contains("This gift is not ready yet."));
	}

	@Test
	public void receivedGiftsArePlacedInATankOrDeleted() throws Exception {
		g.setPeople(Arrays.asList(new Person("ann", "Ann", "http://img/ann.png"), new Person("bob", "Bob", "http://img/bob.png")));
		startGame();
		skipTutorial();
		signIn();
		sendMe("ann", "Ann");
		sendMe("bob", "Bob");
		openInbox();
		assertTrue(texts(popup()).contains("From Ann"));
		assertTrue(texts(popup()).contains("From Bob"));

		tap(popup().findViewById(R.id.listview_item_general_button_2));
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(1);
		assertEquals(1, game().getPlayer().getTankManager().getTanksObservable().getValue().get(0).getFishes().getValue().size());
		assertEquals(1, game().getPlayer().getGifts().getPendingGifts().getValue().size());

		tap(popup().findViewById(R.id.listview_item_general_button_2));
		// 12 hours, less the moment since the placing (whole units, truncated)
		assertTrue("the next gift waits", dialog() != null && texts(popup()).matches("(?s).*Next gift in 1[12] hours.*"));
		closeDialogs();
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(0, game().getPlayer().getGifts().getPendingGifts().getValue().size());
		assertTrue(!texts(popup()).contains("From "));
	}

	@Test
	public void aReceivedGiftComesOnlyOnce() throws Exception {
		g.setPeople(Arrays.asList(new Person("ann", "Ann", "http://img/ann.png")));
		startGame();
		skipTutorial();
		signIn();
		sendMe("ann", "Ann");
		openInbox();
		restartGame();
		skipTutorial();
		signIn();
		openInbox();
		assertEquals(1, game().getPlayer().getGifts().getPendingGifts().getValue().size());
	}

	private void openInbox() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_gifts));
		run(2);
	}

	/**
	 * A friend sends the player the first gift of the catalogue, with the game's own request under the
	 * friend's account.
	 */
	private void sendMe(String id, String name) {
		game().getGiftService().sendGift(new FriendList(injector(), "local", "Myself", null),
				game().getPlayer().getGifts().getGifts().get(0), new ItemInfo(injector(), id, name));
		run(2);
		closeDialogs();
	}
}
