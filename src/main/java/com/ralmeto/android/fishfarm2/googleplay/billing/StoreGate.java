package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

/**
 * What the in-app store asks the game before it acts: whether the free offer (the offerwall) can
 * be listed, and whether the game is busy, in which case purchase work waits until it is not.
 */
public class StoreGate {

	private final InjectorBase injector;

	public StoreGate(InjectorBase injector) {
		this.injector = injector;
	}

	/**
	 * The free item is listed while the free offers (videos, offerwall, surveys) are enabled, as
	 * the free tab of the get-money popup is.
	 */
	public boolean isFreeAvailable() {
		return injector.getActivityInjector().getFreeOffer().isEnabled();
	}

	/**
	 * True while the game shows that it is busy.
	 */
	public Boolean getValue() {
		return injector.getActivityInjector().getBusy().getValue();
	}

	/**
	 * The listener hears each change of the busy flag.
	 */
	public boolean addListener(ChangeListener<Boolean> listener) {
		return injector.getActivityInjector().getBusy().addListener(listener);
	}
}
