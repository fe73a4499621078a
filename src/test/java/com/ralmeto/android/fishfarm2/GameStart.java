/*
 * Builds the game's launcher activity under Robolectric against a local game server, then inspects
 * the screen it ends on. The test plays the device's GL thread itself: it takes the renderer from
 * the first MainGL20SurfaceView in the window and calls its surface callbacks once. It then
 * alternates 100 ms of main-looper time with one drawn frame. find and rendererOf are also used by
 * GameTestCase and GameStartWallpaper.
 */
package com.ralmeto.android.fishfarm2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.googleplay.MainActivityGooglePlayReal;
import com.ralmeto.android.fishfarm2.ui.opengl.MainGL20SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import standin.server.GameServer;

/**
 * The game's start in its host: brings up the stand-in game server, starts the game's activity as Android
 * would, lets the game run (main looper and GL frames, as the device's GL thread would call them), then
 * prints what the screen shows and saves a picture of it to target/screen-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
	static final int RUN_SECONDS = 30;

	@Test
	public void start() throws Exception {
		// The ports the servers return reach the game only through these system properties, so
		// they are set before the activity is built.
		int port = GameServer.start(0);
		System.setProperty("fishfarm2.server", "127.0.0.1:" + port);
		System.setProperty("fishfarm2.fallbackServer", "127.0.0.1:" + GameServer.startSecure(0));
		// The JVM's TLS clients check server certificates against this key store, opened with this
		// password.
		System.setProperty("javax.net.ssl.trustStore", GameServer.getKeyStore());
		System.setProperty("javax.net.ssl.trustStorePassword", GameServer.KEY_STORE_PASSWORD);
		try {
			Activity activity = Robolectric.buildActivity(MainActivityGooglePlayReal.class).setup().windowFocusChanged(true).get();
			// A null renderer means the window has no GL view; every GL step below is then
			// skipped, while the looper still runs and the views are still inspected.
			GLSurfaceView.Renderer renderer = rendererOf(find(activity.getWindow().getDecorView(), MainGL20SurfaceView.class));
			View root = activity.getWindow().getDecorView();
			if (renderer != null) {
				// The renderer is called directly with null GL arguments, and the surface gets the
				// decor view's size as it is after setup.
				renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, root.getWidth(), root.getHeight());
			}
			// Each step is 100 ms of looper time plus one frame, so 30 seconds make 300 steps.
			for (int i = 0; i < RUN_SECONDS * 10; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				if (renderer != null) {
					renderer.onDrawFrame(null);
				}
			}
			System.out.println("Screen after " + RUN_SECONDS + " s of game time:");
			printTexts(root, "  ");
			save(root, new File("target/screen-start.png"));
		} finally {
			// The servers are stopped even when building the activity or drawing a frame throws.
			GameServer.stop();
		}
	}

	/**
	 * Searches depth first in child order: the view itself if it matches, else the first match
	 * among its descendants, else null.
	 */
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static GLSurfaceView.Renderer rendererOf(MainGL20SurfaceView view) throws Exception {
		if (view == null) {
			return null;
		}
		// The private field is read by reflection, so renaming it makes this throw
		// NoSuchFieldException.
		Field field = MainGL20SurfaceView.class.getDeclaredField("renderer");
		field.setAccessible(true);
		return (GLSurfaceView.Renderer) field.get(view);
	}

	/**
	 * A view that is not visible is skipped with its whole subtree; the indent is passed down
	 * unchanged.
	 */
	static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), indent);
			}
		}
	}

	static void save(View root, File file) throws Exception {
		// At least 1 x 1, because createBitmap rejects a zero width or height, as a view that was
		// never laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		// Robolectric draws no frames, so the window's drawing time stays 0 and view animations (the
		// logo's finished fade-out) would be drawn at their start; a frame sets it to now.
		Field attachInfo = View.class.getDeclaredField("mAttachInfo");
		attachInfo.setAccessible(true);
		Object info = attachInfo.get(root);
		Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
		drawingTime.setAccessible(true);
		drawingTime.setLong(info, SystemClock.uptimeMillis());
		root.draw(new Canvas(bitmap));
		// Creates target/ if it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file);
	}
}
