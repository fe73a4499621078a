package com.ralmeto.android.fishfarm2.skills;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;

import org.junit.Test;

/**
 * The skills popup shows the skill tree; a skill's button buys its next level for a skill point
 * (after the confirmation), and with the more-cowries skill a skill point converts to cowries.
 */
public class SkillsTest extends GameTestCase {

	/** The button of the skill at the given row of the tree (top to bottom). */
	private View skillButton(int row) {
		PopupView<?> popup = game().getScreens().getTop().getScreen();
		return ((ViewGroup) popup.findViewById(R.id.popup_skills_root)).getChildAt(row).findViewById(R.id.skills_button_right);
	}

	private int skillPoints() {
		return game().getPlayer().getSkillPoints().getValue().decode();
	}

	@Test
	public void skillPointBuysALevelAndConvertsToCowries() throws Exception {
		startGame();
		skipTutorial();
		game().getPlayer().addExperience(99);
		game().getDialogs().closeAll();
		run(1);
		assertEquals(2, skillPoints());
		tap(view(R.id.lowerhud_buttonMenu));
		tap(game().getScreens().getTop().getScreen().findViewById(R.id.popup_mainmenu_skills));
		assertEquals(18, ((ViewGroup) game().getScreens().getTop().getScreen().findViewById(R.id.popup_skills_root)).getChildCount());

		tap(skillButton(15));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(1, game().getPlayer().getUpgrades().getLevel(SkillType.moreCowry));
		assertEquals(1, skillPoints());

		tap(skillButton(17));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(0, skillPoints());
		assertEquals(12, game().getWallet().get().toPair().getCowries().getAmount());
		assertEquals(View.GONE, skillButton(17).getVisibility());
	}
}
