package com.ralmeto.android.fishfarm2.random;

import java.util.Random;

/**
 * Seedable random numbers; nextPositiveInt never returns a negative value, so it can be taken
 * modulo a size.
 */
public class PositiveRandom extends Random {
	private static final long serialVersionUID = 1L;

	public PositiveRandom() {
		super();
	}

	public PositiveRandom(long seed) {
		super(seed);
	}

	public int nextPositiveInt() {
		return next(31);
	}
}
