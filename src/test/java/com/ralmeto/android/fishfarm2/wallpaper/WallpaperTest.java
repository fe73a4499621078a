/*
 * Sets up a second tank in the game, names it and fills it with a creature. It then chooses that
 * tank and turns knocking on in the settings, and stops the activity. Next it builds the wallpaper
 * service under Robolectric and drives its engine and renderer by hand, from surface creation
 * through drawn frames and a touch to visibility changes. The checks are the tank name, a fish's
 * speed before and after the touch, and that hiding and showing again posts one reconnect task.
 */
package com.ralmeto.android.fishfarm2.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmeto.android.fishfarm2.GameStart;
import com.ralmeto.android.fishfarm2.GameStartWallpaper;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.googleplay.wallpaper.WallpaperServiceGooglePlayReal;
import com.ralmeto.android.fishfarm2.math.Vector2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The live wallpaper shows the tank chosen in the settings, and with knocking on, a tap on a
 * creature there makes it flee.
 */
public class WallpaperTest extends GameTestCase {

	@Test
	public void showsTheChosenTankAndTakesAKnock() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonSelect));
		tap(rowOf(list(), "Buy a new tank").findViewById(R.id.listview_item_buynewtank_button));
		tap(dialogView(R.id.dialog_yesno_yes));
		// the second tank's achievement
		closeDialogs();
		activity.onBackPressed();
		run(0.5);
		buyCreature(1);
		((EditText) view(R.id.upperstatusmiddle_rename).findViewById(R.id.rename_view_text)).setText("Night Reef");
		run(0.5);
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_settings));
		closeDialogs();
		tapSetting(view(R.id.popup_settings_wallpaper_tank));
		tap(rowOf(list(), "Night Reef").findViewById(R.id.listview_item_general_button_1));
		assertTrue(texts(view(R.id.popup_settings_wallpaper_tank)).contains("Wallpaper tank: Night Reef"));
		tapSetting(view(R.id.popup_settings_wallpaper_knock));
		// The activity is paused and stopped before the wallpaper engine starts.
		controller.pause().stop();

		WallpaperServiceGooglePlayReal service = Robolectric.buildService(WallpaperServiceGooglePlayReal.class).create().get();
		WallpaperServiceBase.TankEngine engine = GameStartWallpaper.attach(service, (WallpaperServiceBase.TankEngine) service.onCreateEngine());
		engine.onCreate(engine.getSurfaceHolder());
		GLSurfaceView.Renderer renderer = GameStart.rendererOf(engine.getSurfaceView());
		renderer.onSurfaceCreated(null, null);
		// The surface is given a 480 by 800 size before the engine is made visible and frames are
		// drawn.
		renderer.onSurfaceChanged(null, 480, 800);
		engine.onVisibilityChanged(true);
		show(renderer, 3);
		Aquarium tank = engine.getInjector().getComponentStates().getPrimaryState().getRenderer().getTankItems().getValue().getValue();
		assertEquals("Night Reef", tank.getName().getValue());
		FishEntity fish = tank.getFishes().getValue().get(0);
		// Before the touch the fish is calm and swims at 0.4 at most.
		assertTrue(fish.getMovement().getBehavior().getSpeed() <= 0.4f);
		Vector2 min = fish.getMovement().getBounds().getMin();
		Vector2 max = fish.getMovement().getBounds().getMax();
		long now = SystemClock.uptimeMillis();
		// The down and up come 50 ms apart at the centre of the fish's bounds, so the tap lands on
		// it.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (min.x + max.x) / 2, (min.y + max.y) / 2, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (min.x + max.x) / 2, (min.y + max.y) / 2, 0));
		show(renderer, 5);
		// a calm creature swims at 0.4 at most; a fleeing one speeds up towards 1
		assertTrue(fish.getMovement().getBehavior().getSpeed() > 0.5f);
		// hidden and shown again before the tank's clock runs next; one clock loop runs on
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// Only one ReconnectTask is counted after the hide and show.
		assertEquals(1, posted("ReconnectTask"));
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	/**
	 * Runs seconds * 10 steps, each idling the main looper 100 ms and then drawing one frame: 3
	 * gives 30 frames. A fraction rounds up, since 0.25 gives i < 2.5, which is 3 steps.
	 */
	private void show(GLSurfaceView.Renderer renderer, double seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			renderer.onDrawFrame(null);
		}
	}

	private ViewGroup list() {
		return (ViewGroup) game().getScreens().getTop().getScreen().findViewById(R.id.popup_tanks_listview);
	}
}
