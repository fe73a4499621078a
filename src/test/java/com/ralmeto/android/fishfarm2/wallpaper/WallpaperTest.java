package com.ralmeto.android.fishfarm2.wallpaper;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralmeto.android.fishfarm2.GameStartWallpaper;
import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.googleplay.wallpaper.WallpaperServiceGooglePlayReal;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J44: the live wallpaper shows the player's saved tank and takes a knock on the glass.
 */
public class WallpaperTest extends GameTestCase {

	@Test
	public void showsTheSavedTankAndTakesAKnock() throws Exception {
		startGame();
		((ObservableSubject<String>) game().getPlayer().getTankManager().getTankItems().getValue().getValue().getName()).setValue("Reef");
		controller.pause();

		WallpaperServiceGooglePlayReal service = Robolectric.buildService(WallpaperServiceGooglePlayReal.class).create().get();
		WallpaperServiceBase.TankEngine engine = GameStartWallpaper.attach(service, (WallpaperServiceBase.TankEngine) service.onCreateEngine());
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		run(3);
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 240, 400, 0));
		run(1);

		assertEquals("Reef", engine.getInjector().getComponentStates().getPrimaryState().getRenderer()
				.getTankItems().getValue().getValue().getName().getValue());
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}
}
