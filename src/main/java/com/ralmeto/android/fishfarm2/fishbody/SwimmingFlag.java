/*
 * Reports the owning fish as idle exactly when its schooling state is active; FishEntity passes it
 * to the flap animator every frame.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import com.ralmeto.android.fishfarm2.animation.fins.IdleCondition;

 class SwimmingFlag extends IdleCondition {

	private final FishEntity owner;

	SwimmingFlag(FishEntity fishEntity) {
		owner = fishEntity;
	}

	@Override
	public boolean isIdle() {
		return owner.getContext().getStatus().getSchooling().isActive();
	}
}
