package com.ralmeto.android.fishfarm2.progressstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.prefs.FileStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.listview.decoitemstore.DecoItemDescription;

import org.junit.Test;

import java.io.File;

/**
 * What the player changed is saved when the game pauses, and the next start loads it: the wallet, a
 * setting, and the tank's own state (its name typed on the upper HUD, a flipped and scaled decoration,
 * the gravel pattern, the creatures with their names). A save written by a newer version of the game is
 * not loaded: the player is told so, and the save is kept as it is.
 */
public class SaveTest extends GameTestCase {

	@Test
	public void aChangedGameComesBackAfterARestart() throws Exception {
		startGame();
		skipTutorial();
		new DecoItemDescription(injector().getDecorationCatalog().getDecorations().get(0)).purchase(injector());
		run(1);
		DecoInstance deco = tank().getFood().getValue().get(0);
		tap(view(R.id.lowerhud_tabButtonEdit));
		touchDecoration(deco);
		tap(view(R.id.upperactionsedit_yellowButtonFlip));
		tap(view(R.id.upperactionsedit_yellowButtonScale));
		tap(view(R.id.lefthud_ground));
		String fish = buyCreature(1).getName();
		((EditText) view(R.id.upperstatusmiddle_rename).findViewById(R.id.rename_view_text)).setText("Reef");
		game().getPlayer().getSettings().setBool(SettingItem.hungerBars, false);
		run(1);
		String coins = coins();
		float ground = groundHeight();

		restartGame();
		assertEquals(coins, coins());
		assertEquals(false, game().getPlayer().getSettings().getBool(SettingItem.hungerBars).getValue());
		assertEquals("Reef", tank().getName().getValue());
		assertEquals(1, tank().getFishes().getValue().size());
		assertEquals(fish, tank().getFishes().getValue().get(0).getName());
		deco = tank().getFood().getValue().get(0);
		assertTrue(deco.isFlipped());
		assertEquals(0.75f, deco.getScale(), 0f);
		assertEquals(ground, groundHeight(), 0.001f);

		// the save as the next version of the game leaves it
		int version = injector().getApplicationVersion() + 1;
		controller.pause().stop().destroy();
		FileStore save = new FileStore(new File(activity.getFilesDir(), "game.sav"));
		save.restore();
		save.putInt("GE.AV", version);
		save.save();
		startGame();
		assertTrue(dialogText().contains("This version of the game is out of date."));
		controller.pause().stop();
		save.restore();
		assertEquals(version, save.getInt("GE.AV", 0));
		assertEquals(coins, String.valueOf(SaveData.loadScaledPair("FM", 0, 0, save).getCoinBalance().getValue()));
	}

	private Aquarium tank() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue();
	}

	private float groundHeight() {
		return tank().getPlants().getValue().getWorker().getHeightAt(new Vector3(-100, 0, 50));
	}
}
