/*
 * Names every sound the game can play and derives each sound's volume and playback rate from the
 * settings model. The looping Bubbles sound follows its own volume and pitch sliders, with its
 * volume scaled by the master volume. All other sounds use the master volume and one shared normal
 * rate.
 */
package com.ralmeto.android.fishfarm2.sound;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public enum SoundId {
	Bubbles, Button, Cash, Feed, Knock, Remove, Splash, Watertype, Swoosh, Bubble, 
	BubbleInGame, GameOverInGame, GetReadyInGame, BeepInGame, Error, LevelUp;
	
	private static final PlaybackRate defaultRate = new PlaybackRate(1.0f);

	public StereoVolume volumeFor(InjectorBase context) {
		if (this == Bubbles) {
			return bubbleVolume(context);
		}
		else {
			return masterVolume(context);
		}
	}
	
	public PlaybackRate rateFor(InjectorBase context) {
		if (this == Bubbles) {
			return bubblePitch(context);
		}
		else {
			return getDefaultRate(context);
		}
	}

	private StereoVolume masterVolume(InjectorBase context) {
		// Dividing the slider value by the slider's maximum gives a fraction, so a slider at its
		// maximum plays at full volume in both channels.
		float v = context.getActivityInjector().getModel().getState().getSettings().getValues().getSlider(SettingItem.masterVolume).getValue().intValue() / (float)SettingItem.masterVolume.getSliderMax();
		return new StereoVolume(v, v);
	}

	private PlaybackRate getDefaultRate(InjectorBase context) {
		return defaultRate;
	}
	
	private StereoVolume bubbleVolume(InjectorBase context) {
		float v1 = context.getActivityInjector().getModel().getState().getSettings().getValues().getSlider(SettingItem.bubbleVolume).getValue().intValue() / (float)SettingItem.bubbleVolume.getSliderMax();
		float v2 = context.getActivityInjector().getModel().getState().getSettings().getValues().getSlider(SettingItem.masterVolume).getValue().intValue() / (float)SettingItem.masterVolume.getSliderMax();
		// Example: the bubble slider at half its maximum and the master slider at 0.8 of its
		// maximum give 0.5 times 0.8, a volume of 0.4.
		return new StereoVolume(v1 * v2, v1 * v2);
	}
	
	// Maps the pitch setting onto a playback rate between 0.8 and 1.2.
	private PlaybackRate bubblePitch(InjectorBase injectorBase) {
		float setting = injectorBase.getActivityInjector().getModel().getState().getSettings().getValues().getSlider(SettingItem.bubblePitch).getValue().intValue();
		// A slider at zero gives 0.8, halfway gives 1.0, and at its maximum the rate is about 1.2.
		float v = 0.8f + (setting / (float)SettingItem.bubblePitch.getSliderMax()) * 0.40000004f;
		return new PlaybackRate(v);
	}
}
