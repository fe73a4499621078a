/*
 * Turns raw MotionEvents into presses, drags, pinches and taps for subclasses. While the navigator
 * is enabled, a single-pointer down goes to onPress. Otherwise a one-finger move resizes when food
 * is selected or drags the panel, a two-finger distance change zooms it, and an up with neither
 * triggers onTap.
 */
package com.ralmeto.android.fishfarm2.touch;

import android.view.MotionEvent;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;

public abstract class TouchController implements Lifecycle {
	private TouchTracker tracker = new TouchTracker();
	protected InjectorBase injector;

	public TouchController(InjectorBase injector) {
		this.injector = injector;
	}

	@Override
	public void initialize() {
		// Nothing.
	}

	@Override
	public void reset() {
		// Both reset and suspend drop every stored pointer, so the next gesture starts without a
		// previous point.
		tracker.clearPointers();
	}

	@Override
	public void suspend() {
		tracker.reset();
	}

	@Override
	public void reload() {
		// Nothing.
	}

	public boolean onTouchEvent(MotionEvent e) {
		return handleTouch(e);
	}
	
	/**
	 * @return true if event has been handled
	 */
	public boolean handleTouch(MotionEvent e) {
		// When disabled the event is still reported as handled, so it is consumed either way.
		if (injector.getNavigator().isEnabled()) {
			Vector2 press = tracker.pressPoint(e);
			if (press != null) {
				onPress(press);
			} else {
				// moveDelta and pinchDelta run on every non-down event so that non-move events
				// clear their stored points.
				Vector2 move = tracker.moveDelta(e);
				if (move != null) {
					Aquarium aquarium = ((Provider) injector.getResourceLoader().getSettings().getProviders().getAquariumSource().get()).getValue();
					if (aquarium.hasSelectedFood()) {
						aquarium.setSize(move);
					} else {
						aquarium.getPanel().drag(move);
					}
				}
	
				float scale = tracker.pinchDelta(e);
				// A zero change is read as no pinch, including a two-finger move that keeps the
				// same distance.
				if (scale != 0) {
					((Provider) injector.getResourceLoader().getSettings().getProviders().getAquariumSource().get()).getValue().getPanel().zoom(scale);
				}
	
				// A tap is an ACTION_UP with one pointer on an event that gave neither a drag nor
				// a pinch.
				if (move == null && scale == 0 && tracker.isSingleUp(e)) {
					onTap();
				}
			}
		}

		// Always true, so the view treats every event as consumed.
		return true;
	}

	protected abstract void onTap();
	protected abstract void onPress(Vector2 press);
}
