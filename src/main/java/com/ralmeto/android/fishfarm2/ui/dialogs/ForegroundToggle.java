package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

/**
 * Holds true while the activity is in front, so the shown dialog may hold its resources, and false
 * while it is paused. Registered with the activity's lifecycle, which flips it on resume and pause;
 * the dialog queue listens to the value (ToggleObserver).
 */
public class ForegroundToggle implements Lifecycle {
	private final ObservableSubject<Boolean> state = new ObservableSubject<Boolean>(true);

	public ObservableSubject<Boolean> getState() {
		return state;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
		state.clearListeners();
	}

	@Override
	public void suspend() {
		state.setValue(false);
	}

	@Override
	public void reload() {
		state.setValue(true);
	}
}
