package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

/**
 * Options of the running farm: automatic saving on the tick, muted screen transitions, and the
 * automatic feeding option (its toggle state; unknown counts as active).
 */
public class FarmOptions {
	private final ObservableSubject<Boolean> autoSave = new ObservableSubject<Boolean>(true);
	private final ObservableSubject<Boolean> mute = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<ToggleState> foodAuto;

	/**
	 * @param foodAuto the player's auto-feed toggle (the left HUD switches it)
	 */
	public FarmOptions(ObservableSubject<ToggleState> foodAuto) {
		this.foodAuto = foodAuto;
	}

	public ObservableSubject<Boolean> getAutoSave() {
		return autoSave;
	}

	public ObservableSubject<Boolean> getMuteOption() {
		return mute;
	}

	public FarmOptions getFeeding() {
		return this;
	}

	public ObservableSubject<ToggleState> getFoodAuto() {
		return foodAuto;
	}
}
