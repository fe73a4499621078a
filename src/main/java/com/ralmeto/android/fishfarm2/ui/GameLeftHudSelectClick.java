/*
 * Click handler that moves the model's subscription to the next tier and plays the button sound.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;

class GameLeftHudSelectClick implements View.OnClickListener {
	
	final GameLeftHud hud;
	
	GameLeftHudSelectClick(GameLeftHud mHud) {
		this.hud=mHud;
	}

	@Override
	public void onClick(View view) {
		
		SubscriptionTier nextMode = hud.injector.getActivityInjector().getGame().getModel().getSubscription().getValue().nextTier();
		// Reads the current tier and writes its successor back through the holder, so the tier
		// order is whatever nextTier defines.
		hud.injector.getActivityInjector().getGame().getModel().getSubscription().set(nextMode);
	    hud.injector.getActivityInjector().getSounds().play(SoundId.Button);

	}
}
