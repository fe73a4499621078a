package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

/**
 * The farm screen as the tank reads it: the flag that the feeding animation holds while it plays,
 * and whether the fish (info) and food panels show; and its free-money action.
 */
public class MainScreenState {
	private final InjectorBase context;
	private final ObservableSubject<Boolean> refreshFlag = new ObservableSubject<Boolean>(false);

	public MainScreenState(InjectorBase context) {
		this.context = context;
	}

	/**
	 * True from the start of the feeding animation until its refresh task ends it.
	 */
	public ObservableSubject<Boolean> getRefreshFlag() {
		return refreshFlag;
	}

	public ObservableSubject<PanelVisibility> getFishPanelVisibility() {
		return context.getActivityInjector().getFarmState().getInfoVisibility();
	}

	public ObservableSubject<VisibilityState> getFoodPanelVisibility() {
		return context.getActivityInjector().getFarmState().getMenuVisibility();
	}

	/**
	 * The free-money action of the farm screen (the offerwall dialogs' first button).
	 */
	public MainScreenState getPanel() {
		return this;
	}

	public MainScreenState getAction() {
		return this;
	}

	public void trigger() {
		context.getActivityInjector().getFreeOffer().show();
	}
}
