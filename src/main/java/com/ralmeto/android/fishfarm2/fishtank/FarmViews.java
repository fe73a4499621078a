package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

/**
 * The farm screen's views as the tank code reaches them: the main view's busy state (the
 * please-wait group of the game screen) and the shop's view.
 */
public class FarmViews {
	private final InjectorBase context;

	public FarmViews(InjectorBase context) {
		this.context = context;
	}

	public FarmViews getMainView() {
		return this;
	}

	/**
	 * True while the screen waits for a long operation (the HUD's busy flag).
	 */
	public ObservableSubject<Boolean> getBusyState() {
		return context.getActivityInjector().getHud().getBusy();
	}

	public void setBusy(boolean busy) {
		getBusyState().setValue(busy);
	}

	public ShopSelection getShopView() {
		return context.getActivityInjector().getTeasers();
	}
}
