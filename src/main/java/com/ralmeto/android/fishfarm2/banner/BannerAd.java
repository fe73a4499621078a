package com.ralmeto.android.fishfarm2.banner;

import android.view.View;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * A "more games" banner: a view for the screen and a full-screen page it opens.
 */
public abstract class BannerAd implements Lifecycle {

	protected InjectorBase injector;

	public BannerAd(InjectorBase injector) {
		this.injector = injector;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	/**
	 * The banner view, or null when there is none.
	 */
	public abstract View createView();

	public abstract boolean isAvailable();

	/**
	 * The main menu's more-games button is highlighted while more games can be shown.
	 */
	public boolean hasNew() {
		return isAvailable();
	}

	/**
	 * Opens the banner's page; false when nothing could be shown.
	 */
	public abstract boolean show();
}
