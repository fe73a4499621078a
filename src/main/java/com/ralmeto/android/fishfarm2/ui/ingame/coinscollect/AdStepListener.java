/*
 * Task that swaps the coins-collect screen's advertisement view for the one at the next index.
 */
package com.ralmeto.android.fishfarm2.ui.ingame.coinscollect;

import com.ralmeto.android.fishfarm2.adapter.AdapterTask;

class AdStepListener extends AdapterTask
{
	final CoinsCollect coinsCollect;
	
	AdStepListener(CoinsCollect coinsCollect)
	{
		this.coinsCollect = coinsCollect;
	}
	
	@Override
	public void run() 
	{
		// Hiding before the increment makes bindItem receive the index of the view being removed.
		this.coinsCollect.hideAdvertisement();

		this.coinsCollect.adIndex++;
		
		this.coinsCollect.showAdvertisement();
	}
}
