package com.ralmeto.android.fishfarm2;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralmeto.android.fishfarm2.googleplay.MainActivityGooglePlayReal;
import com.ralmeto.android.fishfarm2.injector.base.ActivityInjector;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.opengl.MainGL20SurfaceView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.GameServer;

/**
 * Starts the game as Android does (its launcher activity, set up by Robolectric) and drives it as a player
 * would: time passes on the main looper, the GL thread's frames are drawn, views are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<MainActivityGooglePlayReal> controller;
	protected MainActivityGooglePlayReal activity;
	private GLSurfaceView.Renderer renderer;

	/**
	 * Starts the game and lets it run until its game screen shows. The stand-in game server runs
	 * from the first start on, with no state of an earlier test.
	 */
	protected MainActivityGooglePlayReal startGame() throws Exception {
		if (System.getProperty("fishfarm2.server") == null) {
			System.setProperty("fishfarm2.server", "127.0.0.1:" + GameServer.start(0));
		}
		if (controller == null) {
			GameServer.clear();
		}
		controller = Robolectric.buildActivity(MainActivityGooglePlayReal.class).setup();
		activity = controller.get();
		renderer = GameStart.rendererOf(GameStart.find(activity.getWindow().getDecorView(), MainGL20SurfaceView.class));
		if (renderer != null) {
			View root = activity.getWindow().getDecorView();
			renderer.onSurfaceCreated(null, null);
			renderer.onSurfaceChanged(null, root.getWidth(), root.getHeight());
		}
		run(10);
		return activity;
	}

	/**
	 * Lets the given seconds of game time pass, drawing a frame every 100 ms.
	 */
	protected void run(double seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (renderer != null) {
				renderer.onDrawFrame(null);
			}
		}
	}

	/**
	 * Ends the game as Android does when the player leaves it, then starts it again.
	 */
	protected MainActivityGooglePlayReal restartGame() throws Exception {
		controller.pause().stop().destroy();
		return startGame();
	}

	protected InjectorBase injector() {
		return activity.getDelegate();
	}

	protected ActivityInjector game() {
		return injector().getActivityInjector();
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(int id) {
		return (T) activity.findViewById(id);
	}

	/**
	 * Taps the view as a finger would, then lets half a second pass.
	 */
	protected void tap(View view) {
		view.performClick();
		run(0.5);
	}

	/**
	 * Touches the tank (the GL view) at the given point, then lets half a second pass.
	 */
	protected void touchTank(float x, float y) {
		View tank = GameStart.find(activity.getWindow().getDecorView(), MainGL20SurfaceView.class);
		long now = SystemClock.uptimeMillis();
		tank.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		tank.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(0.5);
	}

	protected Activity activity() {
		return activity;
	}

	@After
	public void endGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}
}
