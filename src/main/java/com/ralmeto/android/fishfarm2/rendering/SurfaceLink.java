package com.ralmeto.android.fishfarm2.rendering;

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
