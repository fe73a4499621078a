/*
 * Click handler that plays the button sound, then replaces the help state with what the current
 * ToggleState resolves to for this injector.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.modes.ToggleState;

class HelpClickListener implements View.OnClickListener {

	final GameLeftHud hud;

	HelpClickListener(GameLeftHud hud) {
		this.hud = hud;
	}

	@Override
	public void onClick(View src) {
		hud.injector.getGame().getSound().play(SoundId.Button);
		// The current value is read and cast to ToggleState first, so resolveState computes the
		// replacement from it.
		hud.injector.getGame().getModel().getActions().getHelpState().set(((ToggleState) hud.injector.getGame().getModel()
				.getActions().getHelpState().get()).resolveState(hud.injector));
	}
}
