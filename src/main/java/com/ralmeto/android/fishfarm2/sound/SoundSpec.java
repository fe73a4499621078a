/*
 * Holds per-sound rules for loading and playback, read by the manager's load and play tasks.
 */
package com.ralmeto.android.fishfarm2.sound;

public class SoundSpec {

	public SoundSpec(int resId, boolean looping, int maxStreams) {
		this.resId = resId;
		this.looping = looping;
		this.maxStreams = maxStreams;
	}

	int resId;
	boolean looping;
	int maxStreams;
}
