/*
 * Polled by FlapAnimator.update; while it reports idle, no automatic flap begins.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

public abstract class IdleCondition {
	
	public abstract boolean isIdle();
}
