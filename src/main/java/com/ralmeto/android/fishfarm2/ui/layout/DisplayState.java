package com.ralmeto.android.fishfarm2.ui.layout;

import android.graphics.Point;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.text.ScreenSize;

import java.util.ArrayList;
import java.util.List;

/**
 * The display as the start-up and the tank read it: the screen size the layouts are made for, the
 * OpenGL surface (its size, its viewport, whether it exists yet and the tasks that wait for it),
 * and whether a dialog holds the screen.
 */
public class DisplayState {
	private final InjectorBase app;
	private final Surface surface;
	private final DialogState dialogState = new DialogState();

	/**
	 * The OpenGL surface: the ready flag is set when the surface is created; the tasks queued before
	 * then run at that moment, the ones queued later at once.
	 */
	public static class Surface {
		private final InjectorBase app;
		private final ObservableSubject<Boolean> readyFlag = new ObservableSubject<Boolean>(false);
		private final List<Task> queue = new ArrayList<Task>();

		Surface(InjectorBase app) {
			this.app = app;
		}

		public ObservableSubject<Boolean> getReadyFlag() {
			return readyFlag;
		}

		public Surface getQueue() {
			return this;
		}

		public void enqueue(Task task) {
			synchronized (queue) {
				queue.add(task);
			}
			if (readyFlag.getValue()) {
				flush();
			}
		}

		/**
		 * Runs the waiting tasks, in the order they were queued.
		 */
		public void flush() {
			List<Task> tasks;
			synchronized (queue) {
				tasks = new ArrayList<Task>(queue);
				queue.clear();
			}
			for (Task task : tasks) {
				task.run();
			}
		}

		/**
		 * Called on the GL thread when the surface is created: the flag is set and the queue run on
		 * the main thread.
		 */
		public void onSurfaceCreated() {
			app.getInventory().runOnMainThread(false, new SurfaceReadyTask(app, this));
		}

		void markReady() {
			readyFlag.setValue(true);
			flush();
		}
	}

	static class SurfaceReadyTask extends Task {
		private final Surface surface;

		SurfaceReadyTask(InjectorBase context, Surface surface) {
			super(context);
			this.surface = surface;
		}

		@Override
		protected void execute() {
			surface.markReady();
		}
	}

	/**
	 * Whether a dialog is showing, and whether it is modal.
	 */
	public static class DialogState {
		private final ObservableSubject<Boolean> showing = new ObservableSubject<Boolean>(false);
		private final ObservableSubject<Boolean> modal = new ObservableSubject<Boolean>(false);

		public ObservableSubject<Boolean> getShowing() {
			return showing;
		}

		public ObservableSubject<Boolean> getModal() {
			return modal;
		}
	}

	public DisplayState(InjectorBase app) {
		this.app = app;
		this.surface = new Surface(app);
	}

	public Surface getSurface() {
		return surface;
	}

	public DialogState getDialogState() {
		return dialogState;
	}

	/**
	 * The screen size that the layouts are applied for, under each of the names that callers use.
	 */
	public Point getSize() {
		return app.getScreen().getSize();
	}

	public ScreenSize getLayout() {
		return app.getScreen().getLayout();
	}

	public ScreenSize getMetrics() {
		return app.getScreen().getMetrics();
	}

	public ScreenSize getBitmapSettings() {
		return app.getScreen().getBitmapSettings();
	}

	/**
	 * The height of the OpenGL surface in pixels.
	 */
	public int getHeight() {
		return app.getScreenSize().getHeight();
	}

	/**
	 * The OpenGL viewport, read as getViewport().getValues(): x, y, width and height of the surface.
	 */
	public DisplayState getViewport() {
		return this;
	}

	public int[] getValues() {
		return new int[] {0, 0, app.getScreenSize().getWidth(), app.getScreenSize().getHeight()};
	}
}
