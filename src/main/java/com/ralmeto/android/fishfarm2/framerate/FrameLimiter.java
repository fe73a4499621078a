/*
 * Paces a render loop by sleeping out the remainder of each frame's time slot. throttle takes the
 * target rate from its argument if positive, else from the frame-rate setting, else 60 when no
 * injector is set, and must be called once per frame since it measures from the previous call.
 */
package com.ralmeto.android.fishfarm2.framerate;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public class FrameLimiter {
	InjectorBase injector;
	long lastFrameTime;
	int fps;
	int frameMillis;

	public FrameLimiter(InjectorBase injector) {
		this.injector = injector;
	}

	public void setGame(InjectorBase injector) {
		this.injector = injector;
	}

	private void applyFps(int fps) {
		// The frame length is recomputed only when the rate changes; the initial fps of 0
		// guarantees the first call sets it.
		if (this.fps != fps) {
			this.fps = fps;
			// Integer division truncates: 30 fps gives 33 ms and 1000 fps gives 1 ms per frame.
			frameMillis = 1000 / this.fps;
		}
	}

	public void throttle(int fps) {
		if (fps > 0) {
			applyFps(fps);
		} else {
			if (injector == null) {
				applyFps(60);
			} else {
				applyFps(((FrameRateMode) injector.getResourceLoader().getSettings().getSettingsTable().get(SettingItem.openGlFrameRate).getValue()).getFps());
			}
		}

		// Clamped to [0, 300] ms so a clock going backwards counts as 0 and a long stall does not
		// skew the wait.
		final long delta = Math.min(Math.max(0, System.currentTimeMillis() - lastFrameTime), 300);
		if (delta < frameMillis) {
			try {
				Thread.sleep(frameMillis - delta);
			} catch (InterruptedException ex) {
				// Nothing.
			}
		}

		// Taken after the sleep, so the next frame is timed from when this one was released.
		lastFrameTime = System.currentTimeMillis();
	}
}
