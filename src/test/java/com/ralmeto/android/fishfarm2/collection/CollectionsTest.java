/*
 * One test follows the collections popup from opening to the full reward, collecting genomes by
 * calling CollectionManager.applyToCollections directly. Slot pictures are compared by object
 * identity: a slot still holding the cached thumbback bitmap counts as not rendered, and a
 * different Bitmap object after a tap shows that the genome was drawn again. picture reads the
 * bitmap behind a slot's thumb image.
 */
package com.ralmeto.android.fishfarm2.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

import org.junit.Test;

/**
 * The collections popup lists the genome collections with the thumbnails of their three genomes
 * (made at the start); a collected genome marks its slot and says so, a tap on its picture renders it
 * again, and the last one grants the collection's reward and counts for the collector achievement.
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
		// Looked up in the game's bitmap cache with the thumbback key and the screen size, so that
		// assertNotSame can tell a rendered slot from this bitmap.
		Bitmap placeholder = game().getBitmapCache().getBitmap(new ImageKey(R.drawable.thumbback, injector().getScreen().getSize()));
		for (int thumb : new int[] {R.id.listview_item_collection_thumb1, R.id.listview_item_collection_thumb2,
				R.id.listview_item_collection_thumb3}) {
			assertNotSame(placeholder, picture(row, thumb));
		}

		CollectionManager collections = game().getCollectionManager();
		Collection first = collections.getCollections().getValue().get(0);
		// run(1) after it lets the found dialog and the slot's achieved mark appear before they
		// are checked.
		assertEquals(1, collections.applyToCollections(first.getGeneOne()));
		run(1);
		assertTrue(dialogText().contains(injector().getStateHolder().getString(R.string.collections_item_found_message)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_collection_achieved1).getVisibility());
		tap(dialogView(R.id.dialog_okay_okay));
		Bitmap picture = picture(row, R.id.listview_item_collection_thumb1);
		// A tap on the picture must replace its bitmap with a new object that is still not the
		// placeholder.
		tap(row.findViewById(R.id.listview_item_collection_thumb1).findViewById(R.id.thumb_thumb));
		run(1);
		assertNotSame(picture, picture(row, R.id.listview_item_collection_thumb1));
		assertNotSame(placeholder, picture(row, R.id.listview_item_collection_thumb1));

		collections.applyToCollections(first.getGeneTwo());
		// The dialog from the second genome is closed before the third genome is applied.
		tap(dialogView(R.id.dialog_okay_okay));
		collections.applyToCollections(first.getGeneThree());
		run(1);
		// The third genome completes the first collection: the new player's 300 coins plus the
		// reward's coin amount.
		assertEquals(300 + first.getReward().getCoins().getAmount(), game().getWallet().getCash());
		assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_collection_reward_done).getVisibility());
		// One completed collection puts the collector achievement at threshold 1.
		assertEquals(1, game().getPlayer().getAchievements().getThreshold(AchievementType.collector));
	}

	private static Bitmap picture(View row, int thumb) {
		// Casts to BitmapDrawable, so a slot holding any other drawable type throws
		// ClassCastException.
		return ((BitmapDrawable) ((ImageView) row.findViewById(thumb).findViewById(R.id.thumb_thumb)).getDrawable()).getBitmap();
	}
}
