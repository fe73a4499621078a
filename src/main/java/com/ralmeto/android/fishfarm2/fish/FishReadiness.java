/*
 * Lists breeding readiness as ready or one of three not-ready reasons; describe passes the state
 * and remaining time to the UI formatter for display text.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum FishReadiness {

	ready, notReadyTooSmall, notReadyWait, notReadyUnhappy;

	public String describe(InjectorBase game, RemainingTime remainingTime) {
		return UiTextFormatter.breedStateText(game, this, remainingTime);
	}

}
