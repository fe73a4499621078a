/*
 * BannerAd that has no view of its own and always reports itself available; showing it opens the
 * Chartboost more-apps page through the activity's ad manager.
 */
package com.ralmeto.android.fishfarm2.googleplay.moregames;

import android.view.View;

import com.ralmeto.android.fishfarm2.banner.BannerAd;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.googleplay.ads.ChartboostAdManager;

public class PlaceholderBannerAd extends BannerAd {

	public PlaceholderBannerAd(InjectorBase injector) {
		super(injector);
	}

	@Override
	public View createView() {
		return null;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean show() {
		((ChartboostAdManager)this.injector.getActivityInjector().getAdManager()).showMoreApps();
		return true;
	}
}
