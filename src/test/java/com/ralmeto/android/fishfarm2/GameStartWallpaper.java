package com.ralmeto.android.fishfarm2;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.ralmeto.android.fishfarm2.googleplay.wallpaper.WallpaperServiceGooglePlayReal;
import com.ralmeto.android.fishfarm2.wallpaper.WallpaperServiceBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The live wallpaper's start in its host: starts the wallpaper service as Android would, creates its
 * engine, makes it visible, lets the tank run (main looper and GL frames, as the device's GL thread would
 * call them), knocks on the glass once, and prints what the wallpaper's injector shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartWallpaper {
	static final int RUN_SECONDS = 30;

	@Test
	public void start() throws Exception {
		WallpaperService service = Robolectric.buildService(WallpaperServiceGooglePlayReal.class).create().get();
		WallpaperServiceBase.TankEngine engine = (WallpaperServiceBase.TankEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		GLSurfaceView.Renderer renderer = GameStart.rendererOf(engine.getSurfaceView());
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
		engine.onVisibilityChanged(true);
		for (int i = 0; i < RUN_SECONDS * 10; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			renderer.onDrawFrame(null);
			if (i == RUN_SECONDS * 5) {
				long now = SystemClock.uptimeMillis();
				engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
				engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 240, 400, 0));
			}
		}
		System.out.println("Wallpaper after " + RUN_SECONDS + " s: shows tank "
				+ engine.getInjector().getComponentStates().getPrimaryState().getRenderer().getTankItems().getValue());
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}
}
