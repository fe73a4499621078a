/*
 * Starts loading one banner with the request built by AdController.createBanner. It runs as a task
 * posted to the main thread. An exception is logged to analytics, with both its string form and
 * its message, and is not rethrown, so the banner just stays empty.
 */
package com.ralmeto.android.fishfarm2.googleplay.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AdLoadTask extends Task
{
	final AdController controller;
	private final AdView banner;
	private final AdRequest adRequest;
	
	AdLoadTask(AdController controller, InjectorBase context, AdView banner, AdRequest adRequest)
	{
		super(context);
		this.controller = controller;
		this.banner = banner;
		this.adRequest = adRequest;
	}
	
	@Override
	protected void execute()
	{
		try
		{
			banner.loadAd(adRequest);
		}
		catch (Throwable e)
		{
			context.getActivityInjector().getAnalytics().logMessage("Ex when getting AdMob request:" + e.toString() + "/" + e.getMessage());
			// ignore any error - ad will be ignored
		}
	}
}
