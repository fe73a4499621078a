/*
 * Adds no behaviour of its own; it only passes the injector to AnalyticsReporter.
 */
package com.ralmeto.android.fishfarm2.googleplay.analytics;

import com.ralmeto.android.fishfarm2.analytics.AnalyticsReporter;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class PlayScreen extends AnalyticsReporter
{
	public PlayScreen(InjectorBase game)
	{
		super(game);
	}
}
