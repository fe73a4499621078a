/*
 * Wraps the MobFox SDK: one interstitial AdManager created in initialize and one banner AdView
 * created on each getBannerView call. The interstitial runs a load-then-show cycle: requestAd
 * starts a load, InterstitialLoadListener sets adLoaded, and showAd displays only when that flag
 * is set, then requests the next ad at once. Banner failures go through FallbackAdListener to the
 * optional fallback callback. Before initialize has succeeded, adLoaded stays false and showAd
 * returns false. reset releases both SDK objects and drops the injector.
 */
package com.ralmeto.android.fishfarm2.googleplay.ads;

import android.view.View;
import android.view.ViewGroup;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;
import com.ralmeto.android.fishfarm2.callbacks.Callback;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class MobFoxAdController implements Lifecycle {
	private InjectorBase gameActivity;
	private AdManager interstitialAdManager;
	private AdView bannerAdView;
	private AdListener interstitialAdListener = new InterstitialLoadListener(this);
	private AdListener bannerAdListener = new FallbackAdListener(this);
	/**
	 * Written by InterstitialLoadListener, which is why it is package-visible.
	 */
	boolean adLoaded;
	/**
	 * Run by FallbackAdListener when the banner finds no ad; null disables the fallback.
	 */
	Callback fallbackListener;
	
	public MobFoxAdController(InjectorBase gameActivity) {
		this.gameActivity = gameActivity;
	}
	
	@Override
	public void initialize() {
		try {
			// If anything here throws, the manager may stay null; adLoaded then stays false, so
			// showAd keeps returning false.
			this.interstitialAdManager = new AdManager(this.gameActivity.getContext(), "http://my.mobfox.com/request.php", "YOUR_MOBFOX_PUBLISHER_ID", false);
	        this.interstitialAdManager.setListener(this.interstitialAdListener);
	        this.requestAd();
		}
		catch(Throwable e) {
		}
	}

	@Override
	public void reset() {
		try {
			// Order: the banner is released first, then the interstitial manager, and last the
			// injector reference that both need.
			this.destroyBannerView();
			this.interstitialAdManager.release();
			this.gameActivity = null;
		}
		catch(Throwable e) {
		}
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}	

	private void requestAd() {
		try {
			this.interstitialAdManager.requestAd();
		}
		catch(Throwable e) {
		}
	}
	
	public boolean showAd() {
		boolean result = false;
		try {
			// adLoaded is set to true by InterstitialLoadListener. The next ad is requested right
			// after showing, and adLoaded stays false until the listener reports again.
			if(this.adLoaded) {
				this.interstitialAdManager.showAd();
				this.adLoaded = false;
				this.requestAd();
				result = true;
			}
		}
		catch(Throwable e) {
		}
		return result;
	}
	
	private AdView createBannerView() {
	    AdView result = new AdView(this.gameActivity.getContext(), "http://my.mobfox.com/request.php", "YOUR_MOBFOX_PUBLISHER_ID", false, true);
	    result.setAdListener(this.bannerAdListener);
		return result;
	}

	private void destroyBannerView()
	{
		if(this.bannerAdView != null)
		{
			// The listener is detached before release so a late callback from the released view
			// cannot reach FallbackAdListener.
			this.bannerAdView.setAdListener(null);
			this.bannerAdView.release();
			this.bannerAdView = null;
		}
	}
	
	public View getBannerView(int count) {
		try {
			// Only one banner exists at a time: each call releases the previous view and builds a
			// new one; the count argument is not used.
			this.destroyBannerView();
			this.bannerAdView = createBannerView();
			return this.bannerAdView;
		}
		catch(Throwable e) {
			return null;
		}
	}
	
	public void hideBanner(int count) {
		try {
			this.destroyBannerView();
		}
		catch(Throwable e) {
		}
	}
	
	public ViewGroup.LayoutParams getLayoutParams(int count) {
		try {
			// Full width with a fixed height; if the height lookup throws, both dimensions fall
			// back to MATCH_PARENT.
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getBannerHeightPx());
		}
		catch(Throwable e) {
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
	public int getBannerHeight() {
		return this.getBannerHeightPx();
	}
	
	// 50dp converted to pixels
	private int getBannerHeightPx() {
		// Example: a density of 2.0 gives 100 px, and 1.33 gives 66.5, which the int cast
		// truncates to 66.
		return (int)(50 * this.gameActivity.getStateHolder().getResources().getDisplayMetrics().density);
	}

	public void setFallbackListener(Callback listener) {
		this.fallbackListener = listener;
	}
}
