/*
 * Provides the PlayHaven more-games badge and two full-screen placements, more-games and
 * interstitial, only when the device runs API level 10 or higher, which the static initializer
 * decides once. initialize makes the SDK setup calls and then creates both placements. show and
 * showInterstitial each build a full-screen launch intent from the current placement, create a
 * fresh placement for the next call and hand the intent to the platform's ShareHelper. Every SDK
 * call sits inside a catch-all, so failures surface only as a null view or a false return.
 */
package com.ralmeto.android.fishfarm2.googleplay.moregames;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.playhaven.android.Placement;
import com.playhaven.android.c.j;
import com.playhaven.android.c_2;
import com.playhaven.android.d_2;
import com.playhaven.android.view.FullScreen;
import com.playhaven.android.view.a_2;
import com.ralmeto.android.fishfarm2.banner.BannerAd;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.googleplay.share.ShareHelper;

public class PlayHavenBanner extends BannerAd {
	/**
	 * Set in the static block at the end of the class; every SDK path checks it first, so older
	 * devices never reach the SDK.
	 */
	public static final boolean sdkSupported; 
	private Placement moreGamesPlacement;
	private Placement interstitialPlacement;
	private a_2 bannerView;
	
	public PlayHavenBanner(InjectorBase injector) {
		super(injector);
	}
	
	@Override
	public void initialize() {
		super.initialize();
		if(sdkSupported) {
			try {
				d_2.a(this.injector.getContext(), "YOUR_PLAYHAVEN_TOKEN", "YOUR_PLAYHAVEN_SECRET");
				new j().f(this.injector.getContext());
				this.createMoreGamesPlacement();
				this.createInterstitialPlacement();
			}
			catch(Throwable e) {
			}
		}
	}
	
	/**
	 * Each call replaces the field with a new placement and listener; if creation throws before
	 * the assignment, the field keeps its earlier value, which may be null.
	 */
	private void createMoreGamesPlacement() {
		if(sdkSupported) {
			try {
				c_2 launchListener = new MoreGamesPlacementListener(this);
				this.moreGamesPlacement = new Placement("moregamesbutton");
				this.moreGamesPlacement.a(launchListener);
				this.moreGamesPlacement.a(this.injector.getContext());
			}
			catch(Throwable e) {
			}
		}
	}

	/**
	 * Same pattern as the more-games placement: each call replaces the field, and a throw before
	 * the assignment leaves the earlier value, possibly null.
	 */
	private void createInterstitialPlacement() {
		if(sdkSupported) {
			try {
				c_2 launchListener = new InterstitialPlacementListener(this);
				this.interstitialPlacement = new Placement("interstitial");
				this.interstitialPlacement.a(launchListener);
				this.interstitialPlacement.a(this.injector.getContext());
			}
			catch(Throwable e) {
			}
		}
	}

	@Override
	public View createView() {
		if(sdkSupported) {
			try {
				// Kept in a field so show can call it again before launching the full-screen view.
				this.bannerView = new a_2(this.injector.getContext(), "moregamesbutton");
				this.bannerView.a(this.injector.getContext());
				// Invisible text so the badge drawable gets a view to be drawn in
				TextView addon = new TextView(this.injector.getContext());
				addon.setText("A");
				addon.setTextColor(Color.TRANSPARENT);
				addon.setCompoundDrawables(this.bannerView, null, null, null);
				return addon;
			}
			catch(Throwable e) {
			}
		}
		return null;
	}

	@Override
	public boolean isAvailable() {
		return sdkSupported;
	}

	@Override
	public boolean show() {
		if(!sdkSupported)
			return false;
		try {
			// With no placement yet, for example after a failed initialize, one is created for a
			// later call and this call reports false.
			if(this.moreGamesPlacement != null) {
				this.bannerView.a(this.injector.getContext());
				Intent launchIntent = FullScreen.a(this.injector.getContext(), this.moreGamesPlacement);
				// A fresh placement is created right after the intent is built, so each placement
				// object backs at most one launch.
				this.createMoreGamesPlacement();
				// The result is whatever ShareHelper.launch reports; the cast requires the
				// platform object to be a ShareHelper.
				return ((ShareHelper)this.injector.getActivityInjector().getPlatform()).launch(launchIntent);
			}
			else {
				this.createMoreGamesPlacement();
				return false;
			}
		}
		catch(Throwable e) {
		}
		return false;
	}
	
	public boolean showInterstitial() {
		if(!sdkSupported)
			return false;
		try {
			// The interstitial also needs an active activity; otherwise a new placement is created
			// and false is returned, which makes ChartboostAdListener reset its interstitial timer
			// and possibly show its message.
			if(this.interstitialPlacement != null && this.injector.getActivityInjector().getActivityState().isActive()) {
				Intent launchIntent = FullScreen.a(this.injector.getContext(), this.interstitialPlacement);
				this.createInterstitialPlacement();
				return ((ShareHelper)this.injector.getActivityInjector().getPlatform()).launch(launchIntent);
			}
			else {
				this.createInterstitialPlacement();
				return false;
			}
		}
		catch(Throwable e) {
		}
		return false;
	}
	static {
		sdkSupported = Build.VERSION.SDK_INT >= 10;
	}
}
