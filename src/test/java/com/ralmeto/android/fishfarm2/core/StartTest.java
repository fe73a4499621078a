package com.ralmeto.android.fishfarm2.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.io.LittleEndianInputStream;
import com.ralmeto.android.fishfarm2.ui.MainScreen;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

/**
 * The launcher activity starts the game through its injector and delegate, and a new player ends up on
 * the game screen with the wallet and the tank that a new game gives.
 */
public class StartTest extends GameTestCase {

	@Test
	public void newPlayerReachesTheGameScreenWithWalletAndTank() throws Exception {
		startGame();

		MainScreen mainScreen = view(R.id.mainscreen_mainScreen);
		assertEquals(MainScreen.ScreenState.game, mainScreen.getScreenState());
		assertEquals("300", ((TextView) view(R.id.upperstatusright_coins)).getText().toString());
		assertEquals("10", ((TextView) view(R.id.upperstatusright_cowries)).getText().toString());
		assertEquals(Ownership.own, game().getPlayer().getTankManager().getTankItems().getValue().getValue().getOwnership());
		assertTrue(game().getPlayer().getTankManager().getTanks().getValue().size() >= 1);
	}

	@Test(expected = EOFException.class)
	public void aDataFileThatEndsEarlyFailsToLoad() throws Exception {
		new LittleEndianInputStream(new ByteArrayInputStream(new byte[] {1, 2})).readIntLE();
	}
}
