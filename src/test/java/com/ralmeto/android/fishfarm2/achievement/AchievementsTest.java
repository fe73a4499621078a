package com.ralmeto.android.fishfarm2.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;

import org.junit.Test;

/**
 * J19: a count that reaches its target raises the achievement's rank, grants the rank's reward
 * (cowries or a gift) with its dialog, and the achievements popup shows the progress towards the next
 * rank. Buying and selling creatures counts for the customer and salesman achievements.
 */
public class AchievementsTest extends GameTestCase {

	/** The texts of the achievements popup's row that shows the given title, scrolled into view. */
	private String rowTexts(String title) {
		ListView list = (ListView) popup().findViewById(R.id.popup_achievements_listview);
		for (int i = 0; i < list.getCount() && rowOf(list, title) == null; i++) {
			list.setSelection(i);
			run(0.2);
		}
		return texts(rowOf(list, title));
	}

	@Test
	public void reachedTargetRaisesRankAndRewards() throws Exception {
		startGame();
		skipTutorial();
		for (int i = 0; i < 5; i++) {
			game().getPlayer().getStatistics().countBreeding();
		}
		game().getPlayer().getStatistics().update();
		run(1);
		assertEquals(Rank.novice, game().getPlayer().getAchievements().getRank(AchievementType.breeder));
		String message = ((TextView) dialogView(R.id.dialog_custom_message_text)).getText().toString();
		assertTrue(message, message.contains("Breeder"));
		assertTrue(game().getWallet().get().toPair().getCowries().getAmount() == 12
				|| game().getPlayer().getGifts().getPendingGifts().getValue().size() == 1);
		tap(dialogView(R.id.dialog_custom_message_button));

		tap(view(R.id.lowerhud_buttonMenu));
		tap(popup().findViewById(R.id.popup_mainmenu_achievements));
		String row = rowTexts("Novice Breeder");
		assertTrue(row, row.contains("(5 of 20)."));
	}

	@Test
	public void boughtAndSoldCreaturesCountForCustomerAndSalesman() throws Exception {
		startGame();
		skipTutorial();
		FishEntity creature = buyCreature(1);
		game().getPlayer().getTankManager().removeFish(creature.getAquarium(), creature);
		assertEquals(1, game().getPlayer().getAchievements().getThreshold(AchievementType.customer));
		assertEquals(1, game().getPlayer().getAchievements().getThreshold(AchievementType.salesman));
	}
}
