/*
 * Holds left and right volumes, each between 0 and 1 as SoundId computes them, passed straight to
 * the sound pool.
 */
package com.ralmeto.android.fishfarm2.sound;

public class StereoVolume {

	public StereoVolume(float left, float right) {
		super();
		
		this.left = left;
		this.right = right;
	}

	public float left;
	public float right;

}
