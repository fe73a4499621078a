package com.ralmeto.android.fishfarm2.ui.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome2;
import com.ralmeto.android.fishfarm2.jelly3.Jelly;
import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.skills.SkillType;
import com.ralmeto.android.fishfarm2.texturecache.TextureCreationManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;

/**
 * The tank is drawn frame after frame on the renderer stand-in, a finger's drag pans the camera,
 * and two fingers zoom it once the zoom skill is learnt; a jelly's textures are made for it.
 */
public class CameraTest extends GameTestCase {

	private float[] camera() {
		return game().getPlayer().getTankManager().getTankItems().getValue().getValue().getPanel().getProjMatrix().getValues().clone();
	}

	/**
	 * Fingers on the screen, which the window hands down to the tank: they move apart by the given
	 * spread (two fingers) or to the left by it (one finger), in ten steps.
	 */
	private void gesture(int fingers, float spread) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = 200 + 80 * i;
			at[i].y = 400;
		}
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, 1, ids, at);
		if (fingers == 2) {
			send(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at);
		}
		for (int step = 0; step < 10; step++) {
			at[0].x -= spread / 10;
			if (fingers == 2) {
				at[1].x += spread / 10;
			}
			send(t, MotionEvent.ACTION_MOVE, fingers, ids, at);
		}
		if (fingers == 2) {
			send(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at);
		}
		send(t, MotionEvent.ACTION_UP, 1, ids, at);
		run(1);
	}

	private void send(long downTime, int action, int fingers, MotionEvent.PointerProperties[] ids, MotionEvent.PointerCoords[] at) {
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
				action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void framesAreDrawnAndADragPansTheCamera() throws Exception {
		startGame();
		skipTutorial();
		// a decoration and a fish to draw
		Aquarium tank = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		game().getPlayer().getTankManager().addAnimal(tank, new DecoInstance(injector(), tank, (Decoration) injector().getBilling().get(5)));
		FishModel model = injector().getLeaderboard().getMergedList(WaterType.fresh).get(0);
		game().getPlayer().getTankManager().addFish(tank, model.createGenome(tank, LifeStage.hatched), null, false);
		run(1);
		long frame = injector().getNavigator().getTick();
		float[] before = camera();
		run(1);
		assertTrue(injector().getNavigator().getTick() >= frame + 10);
		assertArrayEquals(before, camera(), 0);

		gesture(1, 100);
		assertTrue(camera()[12] < before[12]);
	}

	@Test
	public void twoFingersZoomOnlyWithTheZoomSkill() throws Exception {
		startGame();
		skipTutorial();
		float[] before = camera();
		gesture(2, 100);
		assertArrayEquals(before, camera(), 0);

		game().getPlayer().getUpgrades().setLevel2(SkillType.zoom, 1);
		gesture(2, 100);
		// the camera comes closer to the tank
		assertTrue(camera()[15] < before[15]);
	}

	@Test
	public void aJellysInnerTextureIsSizedByItsInnerGene() throws Exception {
		startGame();
		skipTutorial();
		showJellyTeaser();
		Aquarium teaser = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		for (FishEntity fish : teaser.getFishes().getValue()) {
			if (fish instanceof Jelly) {
				injector().getNavigator().getTextureCache().load(fish.getEconomy(), null, true);
				// the inner part is drawn as a centred square: its side over the texture's size
				Field field = TextureCreationManager.class.getDeclaredField("scratchQuad");
				field.setAccessible(true);
				FloatBuffer quad = ((FloatBufferData) field.get(injector().getNavigator().getTextureCache())).getFloatBuffer();
				JellyGenome2 genome = fish.getEconomy().asTank().getState().getAppearance();
				assertEquals(genome.getInnerAlpha(), (quad.get(6) - quad.get(0)) / (quad.get(6) + quad.get(0)), 0.001f);
			}
		}
	}
}
