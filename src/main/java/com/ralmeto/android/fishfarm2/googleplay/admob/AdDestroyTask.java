/*
 * Tears down one banner when its scheduled time comes: it clears the view's listener, then calls
 * a() on it, and logs any exception to analytics instead of rethrowing it.
 */
package com.ralmeto.android.fishfarm2.googleplay.admob;

import com.google.android.gms.ads.AdView;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AdDestroyTask extends Task
{
	final AdController controller;
	private final AdView banner;
	
	AdDestroyTask(AdController controller, InjectorBase context, AdView adView)
	{
		super(context);
		this.controller = controller;
		this.banner = adView;
	}
	
	@Override
	protected void execute()
	{
		try
		{
			// Clearing the listener first stops this view from reaching the shared banner listener
			// during teardown.
			banner.setAdListener(null);
			banner.a();
		}
		catch (Throwable e)
		{
			context.getActivityInjector().getAnalytics().logMessage("Ex when destroying AdMob request:" + e.getMessage());
		}
	}
}
