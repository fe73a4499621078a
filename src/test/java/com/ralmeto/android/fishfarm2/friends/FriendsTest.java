package com.ralmeto.android.fishfarm2.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.android.gms.plus.d.g;
import com.google.android.gms.plus.model.people.Person;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The friends popup lists the signed-in player's people (from the sign-in) with the number of tanks
 * each published; the watch buttons lead to a friend's published tank, shown in the game screen. A
 * watched friend counts for the observer achievement.
 */
public class FriendsTest extends GameTestCase {

	@After
	public void noPeople() {
		g.setPeople(Collections.<Person>emptyList());
	}

	@Test
	public void friendsListShowsThePublishedTanksAndAVisitShowsTheFriendsTank() throws Exception {
		g.setPeople(Arrays.asList(new Person("ann", "Ann", "http://img/ann.png?sz=50")));
		startGame();
		skipTutorial();
		publishAsAnn("Reef");
		signIn();

		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_friends));
		run(2);
		assertTrue(texts(popup()).contains("Ann\n1 tanks published\n"));
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(2);
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(2);

		assertEquals(FishKind.friend, game().getGame().getState().getViewKind().getValue());
		assertTrue(texts(view(R.id.gamescreen_gameFrame)).contains("Reef\n"));
		// back on the own tank, the watched friend has raised the observer's rank
		activity.onBackPressed();
		run(2);
		assertTrue(dialogText(), dialogText().contains("Novice Observer"));
	}

	@Test
	public void aTankOfANewerGameVersionOffersTheUpdate() throws Exception {
		g.setPeople(Arrays.asList(new Person("ann", "Ann", "http://img/ann.png")));
		startGame();
		skipTutorial();
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		info.versionCode++;
		publishAsAnn("Reef");
		info.versionCode--;
		signIn();

		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_friends));
		run(2);
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		run(2);
		assertTrue(dialogText().contains("Update the game to see this tank."));
		assertTrue(texts(popup()).contains("Unknown tank"));
	}

	/**
	 * Ann, a friend, publishes her tank (named so) with the game's own request under her account; the
	 * player's tank keeps its own name.
	 */
	private void publishAsAnn(String name) {
		Aquarium tank = game().getPlayer().getTankManager().getTanksObservable().getValue().get(0);
		((ObservableSubject<String>) tank.getName()).setValue(name);
		game().getTankSaver().save(tank, 0, new ItemInfo(injector(), "ann", "Ann"));
		run(2);
		closeDialogs();
		((ObservableSubject<String>) tank.getName()).setValue("Home");
	}
}
