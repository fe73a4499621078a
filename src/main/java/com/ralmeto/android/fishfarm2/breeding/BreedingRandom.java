package com.ralmeto.android.fishfarm2.breeding;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.random.PositiveRandom;

/**
 * The random numbers that breeding draws its offspring from. The breed screen's preview and the
 * bought offspring draw the same sequence: a declined or cancelled purchase rewinds it (reset), so
 * the same pair gives the same offspring again; a completed breeding moves on to a new seed.
 */
public class BreedingRandom extends PositiveRandom {
	private static final long serialVersionUID = 1L;

	private final transient InjectorBase context;
	private long seed;

	public BreedingRandom(InjectorBase context) {
		super();
		this.context = context;
		complete();
	}

	/**
	 * Rewinds to the start of the current sequence.
	 */
	public void reset() {
		setSeed(seed);
	}

	/**
	 * Starts a new sequence.
	 */
	public void complete() {
		seed = context.getSessionState().nextLong();
		setSeed(seed);
	}

	/**
	 * Whether the shown tank holds two creatures ready to breed.
	 */
	public boolean isAvailable() {
		Provider provider = context.getTankProviders().getActive().getValue();
		Aquarium tank = provider != null ? provider.getValue() : null;
		if (tank == null) {
			return false;
		}
		int ready = 0;
		for (FishEntity fish : tank.getFishes().getValue()) {
			if (fish.getFishData().getReadiness() == FishReadiness.ready) {
				ready++;
			}
		}
		return ready >= 2;
	}
}
