package com.ralmeto.android.fishfarm2.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement.PurchaseStatus;
import com.ralmeto.android.fishfarm2.ui.listview.creaturestore.CreatureDescription;

import org.junit.Test;

/**
 * XP shows on the HUD; reaching the next level (20 XP for level 2) shows the level-up dialog, raises the level
 * on the HUD, gives a skill point and unlocks the creatures of that level in the shop.
 */
public class LevelTest extends GameTestCase {

	private CreatureDescription creature(String name) {
		for (Fish creature : injector().getFishCatalog().getFishes()) {
			if (creature.getLabel().equals(name)) {
				return new CreatureDescription(creature);
			}
		}
		return null;
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void levelUpShowsItsDialogAndUnlocksItsCreatures() throws Exception {
		startGame();
		skipTutorial();
		game().getPlayer().addExperience(19);
		run(1);
		assertEquals("19 XP", text(R.id.upperstatusleft_xp));
		assertEquals("Lv 1", text(R.id.upperstatusleft_level));
		assertNull(dialogView(R.id.dialog_custom_message_text));
		assertEquals(PurchaseStatus.levelTooHigh, creature("Unicorn").getAvailability(injector()));

		game().getPlayer().addExperience(1);
		run(1);
		assertEquals(injector().getStateHolder().getString(R.string.level_up_text, 2),
				((TextView) dialogView(R.id.dialog_custom_message_text)).getText().toString());
		assertEquals("Lv 2", text(R.id.upperstatusleft_level));
		assertEquals(1, game().getPlayer().getSkillPoints().getValue().decode());
		assertEquals(PurchaseStatus.okay, creature("Unicorn").getAvailability(injector()));
	}
}
