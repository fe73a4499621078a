package com.ralmeto.android.fishfarm2.googleplay.ads;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.ads.AdCallback;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Stand-in for the AppLovin ad panel (the panel slot and the AppLovin interstitial of the ad settings),
 * whose SDK isn't here. No network: the panel never has an ad; it hands its slot to the attached fallback
 * callback and shows no interstitial.
 */
public class BannerAdManager implements Lifecycle {
	private InjectorBase game;
	private AdCallback adListener;

	public BannerAdManager(InjectorBase game) {
		this.game = game;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
		adListener = null;
		game = null;
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	public void setAdListener(AdCallback listener) {
		this.adListener = listener;
	}

	/**
	 * There is no panel ad; the fallback callback is told so the slot can be filled otherwise.
	 */
	public View createAdView(int viewId) {
		if (adListener != null) {
			adListener.run();
		}
		return null;
	}

	public ViewGroup.LayoutParams createLayoutParams(int viewId) {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getAdHeight());
	}

	public void destroyAdView(int viewId) {
	}

	/**
	 * 50dp in pixels, the height of a banner.
	 */
	public int getAdHeight() {
		return (int) (50 * game.getStateHolder().getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows a panel interstitial; there is none.
	 */
	public boolean show() {
		return false;
	}
}
