/*
 * Holds a sound pool playback rate, where 1.0 plays at normal speed.
 */
package com.ralmeto.android.fishfarm2.sound;

public class PlaybackRate {

	public PlaybackRate(float rate) {
		super();

		this.rate = rate;
	}

	public float rate;
}
