/*
 * Gives the tail animator its input: each sample reads the owning fish's economy rate through its
 * context.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import com.ralmeto.android.fishfarm2.animation.fins.PhaseSource;

 class SpeedSource extends PhaseSource {

	private final FishEntity owner;

	SpeedSource(FishEntity fishEntity) {
		owner = fishEntity;
	}

	@Override
	public float sample() {
		return owner.getContext().computeXp().getEconomy().getRate();
	}
}
