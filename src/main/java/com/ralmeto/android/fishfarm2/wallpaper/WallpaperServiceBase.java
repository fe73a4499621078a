package com.ralmeto.android.fishfarm2.wallpaper;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.opengl.MainGL20SurfaceView;

/**
 * Live wallpaper that shows a tank of the game. Each engine gets its own injector from the subclass and
 * draws through the game's GL view, which renders onto the wallpaper's surface.
 */
public abstract class WallpaperServiceBase extends WallpaperService {

	protected abstract InjectorBase createInjector();

	@Override
	public Engine onCreateEngine() {
		return new TankEngine();
	}

	/**
	 * The game's GL view, drawing onto the surface of the wallpaper engine instead of a window.
	 */
	private static class WallpaperSurfaceView extends MainGL20SurfaceView {
		private final Engine engine;

		WallpaperSurfaceView(Context context, Engine engine) {
			super(context);
			this.engine = engine;
		}

		/**
		 * The view's own holder only while the view is being built; the engine's from then on.
		 */
		@Override
		public SurfaceHolder getHolder() {
			return engine == null ? super.getHolder() : engine.getSurfaceHolder();
		}

		void release() {
			onDetachedFromWindow();
		}
	}

	public class TankEngine extends Engine {
		private InjectorBase injector;
		private WallpaperSurfaceView surfaceView;

		public InjectorBase getInjector() {
			return injector;
		}

		public MainGL20SurfaceView getSurfaceView() {
			return surfaceView;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			injector = createInjector();
			injector.onInitialize();
			surfaceView = new WallpaperSurfaceView(WallpaperServiceBase.this, this);
			surfaceView.setInjector(injector);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			surfaceView.surfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			surfaceView.surfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			surfaceView.surfaceDestroyed(holder);
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				injector.updateResources();
				surfaceView.onResume();
			} else {
				surfaceView.onPause();
				injector.releaseResources();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			surfaceView.onTouchEvent(event);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			surfaceView.release();
			injector.destroy();
		}
	}
}
