/*
 * How much of the screen a popup covers. playTransition uses the activity's sound player to play
 * Swoosh for full-screen popups and Bubble for partial-screen ones.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum ScreenMode {
	fullScreen,
	partialScreen;
	
	public void playTransition(InjectorBase injector) {
		
		switch(this) {
		case fullScreen:
			injector.getActivityInjector().getSoundPlayer().play(SoundId.Swoosh);
			break;
		case partialScreen:
			injector.getActivityInjector().getSoundPlayer().play(SoundId.Bubble);
			break;
		}
		
	}
}
