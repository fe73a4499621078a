package com.ralmeto.android.fishfarm2.ui;

import android.view.View;

import com.ralmeto.android.fishfarm2.sound.SoundId;

class GameLeftHudSoundClick implements View.OnClickListener {
	
	 final GameLeftHud hud;
	 
	 GameLeftHudSoundClick(GameLeftHud mHud){
		 this.hud=mHud;
	 }
	 
	/**
	 * Camera action: plays the button sound, then saves a screenshot of the tank. hud.injector must
	 * be set before any click.
	 */
	@Override
	public void onClick(View view) {
		hud.injector.getActivityInjector().getSounds().play(SoundId.Button);
		hud.injector.getNavigator().getRenderer().getScreenshotSaver().saveScreenshot();
	}
}
