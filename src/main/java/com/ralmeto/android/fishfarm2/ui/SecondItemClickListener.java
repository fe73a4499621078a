/*
 * Click handler that advances the HUD visibility state to the next value after the current
 * VisibilityState, then plays the button sound.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;

class SecondItemClickListener implements View.OnClickListener {

	final GameLeftHud hud;

	SecondItemClickListener(GameLeftHud hud) {
		this.hud = hud;
	}

	@Override
	public void onClick(View src) {
		// The current value must be a VisibilityState for this cast to succeed.
		hud.injector.getGame().getModel().getHudState().getVisibilityState().set(((VisibilityState) hud.injector.getGame().getModel()
				.getHudState().getVisibilityState().get()).next());
		hud.injector.getGame().getSound().play(SoundId.Button);
	}
}
