/*
 * Two view modes, with a shortcut test for the fish-farm one.
 */
package com.ralmeto.android.fishfarm2.modes;

public enum ViewMode
{
	fishFarm,
	coinsCollect;

	public boolean isFishFarm() 
	{
		return this == fishFarm;
	}
}
