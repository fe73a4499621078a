/*
 * The session count of the first threshold reward and the interval between later ones.
 */
package com.ralmeto.android.fishfarm2.ad;

public class RewardThreshold {

	public int firstCount;

	public int interval;

	public RewardThreshold(int firstCount, int interval) {

		this.firstCount = firstCount;
		this.interval = interval;
	}

}
