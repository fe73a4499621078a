/*
 * Publishes the player's tank from the friends popup and reads the state line of its row in the
 * publish list. openPublishList opens the friends popup, closes any dialog, switches to the
 * publish list and waits two seconds for the server; publishState reads the row's state text. The
 * first two tests sign in before publishing; the last does not, and shows what the game asks for
 * then.
 */
package com.ralmeto.android.fishfarm2.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;

import org.junit.Test;

/**
 * The signed-in player publishes a tank from the friends popup's publish list, which shows the
 * publish state of each own tank; after a restart the server gives the states back.
 */
public class PublishTest extends GameTestCase {

	@Test
	public void publishedTankShowsItsStateAlsoAfterARestart() throws Exception {
		startGame();
		skipTutorial();
		signIn();
		openPublishList();
		assertEquals("Not published", publishState());

		// findViewById returns the first row's publish button, the row whose state publishState
		// reads.
		tap(popup().findViewById(R.id.listview_item_general_button_1));
		assertTrue(dialogText().contains("The tank My Tank was published."));
		assertTrue(publishState().startsWith("Published on"));

		// After the restart the state shown can only be the one the server gives back.
		restartGame();
		skipTutorial();
		signIn();
		openPublishList();
		assertTrue(publishState().startsWith("Published on"));
	}

	@Test
	public void offlineThePublishWaitsUntilThePlayerIsOnlineAgain() throws Exception {
		startGame();
		skipTutorial();
		signIn();
		openPublishList();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the game sees no connection; the old network info is kept so it
		// can be put back.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		tap(popup().findViewById(R.id.listview_item_general_button_1));
		assertTrue(dialogText().contains("Publishing tanks needs a network connection."));
		assertEquals("Not published", publishState());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// With the network back, tapping the dialog's button lets the waiting publish go through.
		tap(dialogView(R.id.dialog_custom_message_button));
		run(2);
		assertTrue(publishState().startsWith("Published on"));
	}

	@Test
	public void signedOutThePublishAsksToSignIn() throws Exception {
		startGame();
		skipTutorial();
		openPublishList();

		tap(popup().findViewById(R.id.listview_item_general_button_1));
		// Signed out, the game shows its sign-in message and the tank stays unpublished.
		assertTrue(dialogText().contains("Please sign in to see your friends."));
		assertEquals("Not published", publishState());
	}

	private void openPublishList() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_friends));
		closeDialogs();
		tap(popup().findViewById(R.id.popup_friends_bottomcontent_publish));
		run(2);
	}

	private String publishState() {
		return ((TextView) popup().findViewById(R.id.listview_item_tank_content_publishstate)).getText().toString();
	}
}
