/*
 * Tests breeding on two levels. Through the breed popup, two adults picked by their "Ready" rows
 * produce an egg, which costs coins and gives experience. Directly on the genome, a mesh built
 * from two species is checked against a weighted blend of their start positions.
 * startWithTwoAdults buys two creatures by index, grows both up and switches the lower HUD to its
 * edit tab. openBreedAndPickParents then fills both parent slots from the creature list.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.breeding2.GenomeInfo;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.fishbody.FishVisualStatics;
import com.ralmeto.android.fishfarm2.fishparts.FishPartType;
import com.ralmeto.android.fishfarm2.fishvisual.FishMesh;
import com.ralmeto.android.fishfarm2.math.Array3Float;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The breed popup (main menu) takes two ready parents picked from the creature list, shows an
 * example offspring with the price, shows another example on request, and breeds an egg into the tank
 * for that price, with experience; the parents then wait.
 */
public class BreedTest extends GameTestCase {

	@Test
	public void twoReadyParentsBreedAnEggForItsPrice() throws Exception {
		// Both parents are bought at index 1. The next test uses indexes 1 and 4, which the
		// X-Breeder dialog treats as different species.
		FishEntity[] parents = startWithTwoAdults(1, 1);
		View breed = openBreedAndPickParents();
		assertTrue(texts(breed).contains("Example"));
		assertEquals("5", texts(breed.findViewById(R.id.popup_breed_money)).trim());
		// The bottom button shows another example, and the price stays at 5.
		tap(breed.findViewById(R.id.popup_breed_bottom_button));
		assertEquals("5", texts(breed.findViewById(R.id.popup_breed_money)).trim());

		int coins = Integer.parseInt(coins());
		// The decoded experience before breeding, kept to compare with the value afterwards.
		long xp = game().getPlayer().getXp().getValue().decode();
		// a new game breeds without asking (the breed confirmation setting is off)
		tap(breed.findViewById(R.id.popup_breed_breed));

		List<FishEntity> fishes = game().getPlayer().getTankManager().getTankItems().getValue().getValue().getFishes().getValue();
		// Two parents plus one egg; the egg is appended last, at index 2.
		assertEquals(3, fishes.size());
		assertEquals(LifeStage.egg, fishes.get(2).getFishData().getLifeStage());
		assertEquals(coins - 5, Integer.parseInt(coins()));
		assertTrue(game().getPlayer().getXp().getValue().decode() > xp);
		// Both parents must wait after breeding.
		assertEquals(FishReadiness.notReadyWait, parents[0].getFishData().getCollectState());
		assertEquals(FishReadiness.notReadyWait, parents[1].getFishData().getCollectState());
	}

	@Test
	public void differentSpeciesNeedTheXBreederSkill() throws Exception {
		startWithTwoAdults(1, 4);
		// With different species the skill dialog shows and no egg is added, so the tank still
		// holds 2 fish.
		tap(openBreedAndPickParents().findViewById(R.id.popup_breed_breed));

		assertTrue(dialogText().contains("You need the X-Breeder skill to breed these fish."));
		assertEquals(2, game().getPlayer().getTankManager().getTankItems().getValue().getValue().getFishes().getValue().size());
	}

	@Test
	public void anOffspringsBodyBlendsItsParentsByTheGenome() throws Exception {
		startGame();
		List<Fish> species = injector().getAchievements().getFishes();
		Array3Float first = species.get(0).getTexture().getStartPositions();
		Array3Float second = species.get(3).getTexture().getStartPositions();
		// The genome weight 0.25 gives the first species 0.25 and the second 0.75, which is how
		// the assertions blend them. For example, a first Y of 0.4 and a second Y of 0.8 blend to
		// 0.1 + 0.6 = 0.7, before scaling.
		Array3Float mesh = new FishMesh(injector(), new Genome(injector(), species.get(0), species.get(3), new GenomeInfo(injector(), 0.25f, 0))).getPositions();
		FishVisualStatics statics = injector().getNavigator().getVisualStatics();
		List<Short> fins = new ArrayList<Short>();
		// Collects the indices of the fin vertices, which the Y check skips.
		for (short j = 0; j < statics.getPartVertexCount(FishPartType.fins); j++) {
			fins.add(statics.getCachedVisual(FishPartType.fins).get(j));
		}
		// X blends by the genome everywhere and gives the mesh's scale; so does Y off the fins
		int widest = 0;
		// Picks the vertex with the largest absolute X, so the scale is taken where X is far from
		// zero.
		for (int i = 0; i < statics.getVertexCount(); i++) {
			widest = Math.abs(mesh.getX(i)) > Math.abs(mesh.getX(widest)) ? i : widest;
		}
		// The scale is mesh X over the blended X at that vertex. For example, a mesh X of 1.5 over
		// a blend of 1.0 gives 1.5.
		float scale = mesh.getX(widest) / (0.25f * first.getX(widest) + 0.75f * second.getX(widest));
		for (int i = 0; i < statics.getVertexCount(); i++) {
			// Fin vertices are skipped, and every other Y must match the scaled blend to within
			// 0.01.
			if (!fins.contains((short) i)) {
				assertEquals("vertex " + i, scale * (0.25f * first.getY(i) + 0.75f * second.getY(i)), mesh.getY(i), 0.01f);
			}
		}
	}

	private FishEntity[] startWithTwoAdults(int first, int second) throws Exception {
		startGame();
		skipTutorial();
		FishEntity[] parents = {buyCreature(first), buyCreature(second)};
		growUp(parents[0]);
		growUp(parents[1]);
		// Ends on the lower HUD's edit tab, the state the breed popup is opened from.
		tap(view(R.id.lowerhud_tabButtonEdit));
		return parents;
	}

	private View openBreedAndPickParents() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_breed));
		View breed = popup();
		for (int pick : new int[] {R.id.popup_breed_left_button_pick, R.id.popup_breed_right_button_pick}) {
			tap(breed.findViewById(pick));
			// For each slot, the pick button opens the creature list, and the row found by the
			// text "Ready" is chosen.
			tap(rowOf((ViewGroup) popup().findViewById(R.id.popup_creature_listview), "Ready").findViewById(R.id.listview_item_general_button_1));
		}
		return breed;
	}
}
