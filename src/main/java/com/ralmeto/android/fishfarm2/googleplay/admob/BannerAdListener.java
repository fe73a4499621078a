package com.ralmeto.android.fishfarm2.googleplay.admob;

import com.google.android.gms.ads.AdListener;

/**
 * Only failed loads are forwarded. Every other callback is deliberately empty.
 */
class BannerAdListener extends AdListener
{
	final AdController controller;
	
	@Override
	public void onAdClosed()
	{
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		// let the attached listener react to the failed banner
		try
		{
			// Forwarding is skipped while no callback is set.
			if (controller.activity != null)
			{
				controller.activity.run();
			}
		}
		catch (Throwable e)
		{
			// nothing to do here - ad will be ignored
		}
	}
	
	@Override
	public void onAdLeftApplication()
	{
	}
	
	@Override
	public void onAdLoaded()
	{
	}
	
	@Override
	public void onAdOpened()
	{
	}
	
	BannerAdListener(AdController controller)
	{
		this.controller = controller;
	}
}
