package com.ralmeto.android.fishfarm2;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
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

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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
		WallpaperServiceBase.TankEngine engine = attach(service, (WallpaperServiceBase.TankEngine) service.onCreateEngine());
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
		System.out.println("Wallpaper after " + RUN_SECONDS + " s: shows the tank \""
				+ engine.getInjector().getComponentStates().getPrimaryState().getRenderer().getTankItems().getValue().getValue().getName().getValue() + "\"");
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	/**
	 * The system's part: an engine gets the message caller of its wallpaper connection before its
	 * onCreate. Messages the engine sends to the system are dropped here.
	 */
	public static <E extends WallpaperService.Engine> E attach(WallpaperService service, E engine) throws Exception {
		Class<?> callbackType = Class.forName("com.android.internal.os.HandlerCaller$Callback");
		Object callback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[] { callbackType },
				(proxy, method, args) -> null);
		Object caller = Class.forName("com.android.internal.os.HandlerCaller")
				.getConstructor(Context.class, Looper.class, callbackType, boolean.class)
				.newInstance(service, Looper.getMainLooper(), callback, true);
		Field field = WallpaperService.Engine.class.getDeclaredField("mCaller");
		field.setAccessible(true);
		field.set(engine, caller);
		return engine;
	}
}
