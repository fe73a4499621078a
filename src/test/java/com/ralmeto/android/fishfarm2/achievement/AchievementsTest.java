package com.ralmeto.android.fishfarm2.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.ui.listview.background.BackgroundDescription;

import org.junit.Test;

/**
 * A count that reaches its target raises the achievement's rank, grants the rank's reward
 * (cowries or a gift) with its dialog, and the achievements popup shows the progress towards the next
 * rank. Each achievement counts what it names: tanks (a creature grown or sold is none), breedings (a
 * bought background is none), completed collections (collection/CollectionsTest), friends watched
 * (friends/FriendsTest), bought and sold creatures.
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
		// a creature grown to an adult and sold counts for no tank; the background's purchase checks
		// the counts, and counts for no breeding
		FishEntity creature = buyCreature(1);
		growUp(creature);
		game().getPlayer().getTankManager().removeFish(creature.getAquarium(), creature);
		new BackgroundDescription(injector().getDataStore().getItems().get(1)).purchase(injector());
		run(1);
		// the old background's refund
		tap(dialogView(R.id.dialog_okay_okay));
		assertEquals(Rank.none, game().getPlayer().getAchievements().getRank(AchievementType.aquarist));
		assertEquals(1, game().getPlayer().getAchievements().getThreshold(AchievementType.aquarist));

		// the second tank reaches the aquarist's first target (the tanks bought and the first one)
		long cowries = game().getWallet().get().toPair().getCowries().getAmount();
		tap(view(R.id.lowerhud_buttonSelect));
		ListView tanks = (ListView) popup().findViewById(R.id.popup_tanks_listview);
		tap(rowOf(tanks, "Buy a new tank").findViewById(R.id.listview_item_buynewtank_button));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(Rank.novice, game().getPlayer().getAchievements().getRank(AchievementType.aquarist));
		String message = ((TextView) dialogView(R.id.dialog_custom_message_text)).getText().toString();
		assertTrue(message, message.contains("Novice Aquarist"));
		boolean gift = message.contains("You receive a gift.");
		assertEquals(gift ? cowries : cowries + 2, game().getWallet().get().toPair().getCowries().getAmount());
		assertEquals(gift ? 1 : 0, game().getPlayer().getGifts().getPendingGifts().getValue().size());

		// the dialog's button opens the achievements
		tap(dialogView(R.id.dialog_custom_message_button));
		String aquarist = rowTexts("Novice Aquarist");
		assertTrue(aquarist, aquarist.contains("Own 5 tanks.") && aquarist.contains("(2 of 5)."));
		String breeder = rowTexts("Breeder");
		assertTrue(breeder, breeder.contains("(0 of 5)."));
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
