package com.adsdk.sdk.banner;

import android.content.Context;
import android.view.View;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

/**
 * Stand-in for MobFox's banner view (com.adsdk.sdk.banner.AdView): a plain empty view. When it is attached to
 * a window it "loads" a banner and tells the listener {@code adLoadSucceeded}; no network.
 */
public class AdView extends View {
	private AdListener listener;
	private boolean released;

	public AdView(Context context, String requestUrl, String publisherId, boolean includeLocation,
			boolean animation) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!released && listener != null) {
			listener.adLoadSucceeded(new Ad());
		}
	}

	public void release() {
		released = true;
		listener = null;
	}
}
