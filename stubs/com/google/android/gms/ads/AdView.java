package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView, obfuscated destroy
 * {@code a()}): a plain empty view, as high as a phone's banner (50 dp) in any room it is given. Loading a
 * request "loads" at once and tells the listener {@code onAdLoaded()}; no network.
 */
public class AdView extends View {
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				resolveSize((int) (50 * getResources().getDisplayMetrics().density), heightMeasureSpec));
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (!destroyed && adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/** Destroys the banner. */
	public void a() {
		destroyed = true;
		adListener = null;
	}
}
