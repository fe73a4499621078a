package com.ralmeto.android.fishfarm2.rendering;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * The GL surface view that the game's renderer draws on (the activity's or the live wallpaper's),
 * as the renderers reach it: {@code b().d()} is the view, {@code a()} its orientation, and
 * {@code a(Task)} queues a task on its GL thread.
 */
public class SurfaceLink {
	private final InjectorBase context;
	private final Orientation orientation = new Orientation();
	private final Queue queue = new Queue();

	public SurfaceLink(InjectorBase context) {
		this.context = context;
	}

	public SurfaceLink b() {
		return this;
	}

	/**
	 * The surface view, null before it is set up.
	 */
	public GLSurfaceView d() {
		return context.getMainScreenHolder().getViews().getSurfaceViewHolder().getSurfaceView();
	}

	public Orientation a() {
		return orientation;
	}

	/**
	 * Runs the task on the GL thread of the surface.
	 */
	public void a(Task task) {
		GLSurfaceView view = d();
		if (view != null) {
			view.queueEvent(task);
		}
	}

	/**
	 * The orientation of the sized surface: 1 for landscape, -1 for portrait.
	 */
	public class Orientation {
		/**
		 * Whether the surface has its size.
		 */
		public boolean b() {
			SurfaceSize size = context.getScreenSize();
			return size.getWidth() > 0 && size.getHeight() > 0;
		}

		public float a() {
			SurfaceSize size = context.getScreenSize();
			return size.getWidth() >= size.getHeight() ? 1f : -1f;
		}

		/**
		 * The orientation the activity asks for (portrait -1, landscape 1); the surface's own where
		 * it asks for none.
		 */
		public float getRequested() {
			switch (context.getActivityInjector().getActivity().getRequestedOrientation()) {
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
			case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
				return -1f;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
				return 1f;
			default:
				return a();
			}
		}
	}

	public Queue getQueue() {
		return queue;
	}

	/**
	 * The queue of the surface's GL thread, as the live wallpaper's renderer reaches it
	 * ({@code a().a(task)}).
	 */
	public class Queue {
		public Queue a() {
			return this;
		}

		public void a(Task task) {
			SurfaceLink.this.a(task);
		}
	}
}
