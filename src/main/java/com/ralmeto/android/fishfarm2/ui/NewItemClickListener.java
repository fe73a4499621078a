/*
 * Click handler that advances the HUD panel visibility to the next value after the current
 * PanelVisibility, then plays the button sound.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;

class NewItemClickListener implements View.OnClickListener {

	final GameLeftHud hud;

	NewItemClickListener(GameLeftHud hud) {
		this.hud = hud;
	}

	@Override
	public void onClick(View src) {
		// The current value must be a PanelVisibility for this cast to succeed.
		hud.injector.getGame().getModel().getHudState().getPanelVisibility().set(((PanelVisibility) hud.injector.getGame().getModel()
				.getHudState().getPanelVisibility().get()).next());
		hud.injector.getGame().getSound().play(SoundId.Button);
	}
}
