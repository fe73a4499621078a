/*
 * Supplies TailAnimator's new offset target once per completed tail cycle.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

public abstract class PhaseSource {
	
	public abstract float sample();
}
