package com.ralmeto.android.fishfarm2.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogTestCase;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;

/**
 * A hint shows once, when its condition holds; its button leads on; within the quiet
 * interval no other hint comes.
 */
public class HintsTest extends DialogTestCase {

	private void openFromMenu(int button) {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(button));
		run(1);
	}

	private void back(int times) {
		for (int n = 0; n < times; n++) {
			activity.onBackPressed();
			run(1);
		}
	}

	@Test
	public void hintShowsOnceLeadsOnAndKeepsItsInterval() throws Exception {
		startGame();
		game().getPlayer().addExperience(ExperienceCurve.levelToExperience(3));
		run(1);
		closeDialogs();
		String premiumHint = activity.getString(R.string.hints_x);
		String collectionsHint = activity.getString(R.string.hints_o);

		// Leaving the help: the premium-skill hint, whose button opens the skills.
		openFromMenu(R.id.popup_mainmenu_help);
		back(1);
		assertTrue(dialogText(), dialogText().contains(premiumHint));
		tapDialog(R.id.dialog_custom_message_button);
		assertEquals(ScreenType.skills, game().getScreenManager().getTop().getScreen().getType());
		back(1);

		// The collections hint is due too, but the quiet interval holds it back.
		openFromMenu(R.id.popup_mainmenu_collection);
		assertEquals("", dialogText());

		restartGame();
		closeDialogs();
		openFromMenu(R.id.popup_mainmenu_help);
		back(1);
		assertFalse(dialogText().contains(premiumHint));
		back(1);
		openFromMenu(R.id.popup_mainmenu_collection);
		assertTrue(dialogText(), dialogText().contains(collectionsHint));
	}

	@Test
	public void farmTickShowsTheDueTankHint() throws Exception {
		startGame();
		closeDialogs();
		// Level 9 with no skill bought: the unused skill points hint is due on the tank.
		game().getPlayer().addExperience(ExperienceCurve.levelToExperience(9));
		String hint = activity.getString(R.string.hints_f2);
		for (int n = 0; n < 5 && !dialogText().contains(hint); n++) {
			closeDialog();
			run(1);
		}
		assertTrue(dialogText(), dialogText().contains(hint));
	}
}
