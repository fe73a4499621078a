/*
 * Counts frames between calls and restarts the count in five-second windows; multiplying by 0.2
 * turns a window's count into a per-second rate, so 150 frames give 30.
 */
package com.ralmeto.android.fishfarm2.framerate;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FrameCounter {
	private InjectorBase injector;
	private long lastTime;
	private int frames;

	public FrameCounter(InjectorBase injector) {
		this.injector = injector;
	}

	public void countFrame() {
		frames++;

		long now = System.currentTimeMillis();
		// lastTime starts at 0, so the first call closes a window at once.
		if (now >= lastTime + 5000L) {
			lastTime = now;
			float fps = ((float) frames) * 0.2f;
			frames = 0;
		}
	}
}
