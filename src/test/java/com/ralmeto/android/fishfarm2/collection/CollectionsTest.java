package com.ralmeto.android.fishfarm2.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;

import org.junit.Test;

/**
 * J21: the collections popup lists the genome collections with the thumbnails of their three genomes;
 * a collected genome marks its slot and says so, and the last one grants the collection's reward.
 */
public class CollectionsTest extends GameTestCase {

	@Test
	public void collectedGenomesMarkTheirSlotsAndCompleteTheReward() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(popup().findViewById(R.id.popup_mainmenu_collection));
		run(2);
		View row = ((ViewGroup) popup().findViewById(R.id.popup_collections_listview)).getChildAt(1);
		for (int thumb : new int[] {R.id.listview_item_collection_thumb1, R.id.listview_item_collection_thumb2,
				R.id.listview_item_collection_thumb3}) {
			assertNotNull(((ImageView) row.findViewById(thumb).findViewById(R.id.thumb_thumb)).getDrawable());
		}

		CollectionManager collections = game().getCollectionManager();
		Collection first = collections.getCollections().getValue().get(0);
		assertEquals(1, collections.applyToCollections(first.getGeneOne()));
		run(1);
		assertTrue(dialogText().contains(injector().getStateHolder().getString(R.string.collections_item_found_message)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_collection_achieved1).getVisibility());
		tap(dialogView(R.id.dialog_okay_okay));

		collections.applyToCollections(first.getGeneTwo());
		tap(dialogView(R.id.dialog_okay_okay));
		collections.applyToCollections(first.getGeneThree());
		run(1);
		assertEquals(300 + first.getReward().getCoins().getAmount(), game().getWallet().getCash());
		assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_collection_reward_done).getVisibility());
	}
}
