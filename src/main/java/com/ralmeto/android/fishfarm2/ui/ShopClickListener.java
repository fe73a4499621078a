/*
 * Click handler that plays the button sound, then starts the feeding animation on the value of the
 * world's currently selected Provider.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.aquarium.Provider;

class ShopClickListener implements View.OnClickListener {

	final GameLeftHud hud;

	ShopClickListener(GameLeftHud hud) {
		this.hud = hud;
	}

	@Override
	public void onClick(View src) {
		// The sound plays before the selection is read and cast to Provider.
		hud.injector.getGame().getSound().play(SoundId.Button);
		((Provider) hud.injector.getGame().getModel().getWorld().getSelection().getCurrent().get())
		    .getValue().playFeedingAnimation();
	}
}
