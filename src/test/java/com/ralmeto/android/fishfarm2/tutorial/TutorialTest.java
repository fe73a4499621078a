package com.ralmeto.android.fishfarm2.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogTestCase;

import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The tutorial leads a new player step by step: its texts come on the player's actions, the
 * hand points at what to tap next, and the step reached is saved.
 */
public class TutorialTest extends DialogTestCase {

	private StepId step() throws Exception {
		Field f = TutorialManager.class.getDeclaredField("currentStep");
		f.setAccessible(true);
		return (StepId) f.get(game().getProgressController().getGameState().getTutorialManager());
	}

	@Test
	public void newPlayerIsLedFromStepToStep() throws Exception {
		startGame();
		String welcome = activity.getString(R.string.tutorial_a);
		for (int n = 0; n < 5 && !dialogText().contains(welcome); n++) {
			closeDialog();
			run(1);
		}
		assertTrue(dialogText(), dialogText().contains(welcome));
		// The hand shows, under the creatures counter it points at.
		View group = view(R.id.gamescreen_tutorial_group);
		View hand = view(R.id.gamescreen_tutorial_arrow);
		int[] counter = new int[2];
		((View) view(R.id.upperstatusright_iconcreatures)).getLocationInWindow(counter);
		assertEquals(View.VISIBLE, group.getVisibility());
		assertTrue(hand.getLeft() <= counter[0] && counter[0] <= hand.getRight() && hand.getTop() > counter[1]);

		tapDialog(R.id.dialog_tutorial_okay);
		// the first session's help (the offerwall promotion) may come next: the player closes it
		closeDialogs();
		assertEquals(StepId.a1, step());
		assertEquals(View.VISIBLE, group.getVisibility());

		// Following the hand opens the shop, where the next text comes and the hand goes.
		tap(hand);
		run(2);
		assertTrue(dialogText(), dialogText().contains(activity.getString(R.string.tutorial_b)));
		assertEquals(View.GONE, group.getVisibility());
		closeDialog();
		assertEquals(StepId.a2, step());

		// After a restart the tutorial goes on from there: the first fish bought, the hand is back.
		restartGame();
		assertEquals(StepId.a2, step());
		closeDialogs();
		buyCreature(0);
		String creatures = activity.getString(R.string.tutorial_d);
		for (int n = 0; n < 10 && !dialogText().contains(creatures); n++) {
			assertFalse(dialogText().contains(welcome));
			closeDialog();
			run(2);
		}
		assertTrue(dialogText(), dialogText().contains(creatures));
		assertEquals(View.VISIBLE, ((View) view(R.id.gamescreen_tutorial_group)).getVisibility());
	}
}
