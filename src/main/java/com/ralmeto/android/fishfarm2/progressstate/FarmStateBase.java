/*
 * Base lifecycle object holding four observable UI modes shared by farm screens: subscription
 * tier, screen mode, info panel visibility and menu visibility, each created with a default value.
 * Subclasses read and write them through the getters and reach the game through the protected
 * field. Of the four lifecycle hooks, only reset does any work here.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;

public class FarmStateBase implements Lifecycle {
	private ObservableSubject<SubscriptionTier> fishMode;
	private ObservableSubject<ScreenMode> viewMode;
	protected InjectorBase game;
	private ObservableSubject<PanelVisibility> infoVisibility;
	private ObservableSubject<VisibilityState> menuVisibility;
	
	public FarmStateBase(InjectorBase game) {
		// Starting values are the standard tier, the normal screen mode and both panels shown.
		fishMode = new ObservableSubject<SubscriptionTier>(SubscriptionTier.standard);
		viewMode = new ObservableSubject<ScreenMode>(ScreenMode.normal);
		infoVisibility = new ObservableSubject<PanelVisibility>(PanelVisibility.show);
		menuVisibility = new ObservableSubject<VisibilityState>(VisibilityState.show);
		this.game = game;
	}
	
	
	public ObservableSubject<ScreenMode> getViewMode() {
		return viewMode;
	}
	
	public ObservableSubject<SubscriptionTier> getFishMode() {
		return fishMode;
	}

	public ObservableSubject<PanelVisibility> getInfoVisibility() {
		return infoVisibility;
	}


	public ObservableSubject<VisibilityState> getMenuVisibility() {
		return menuVisibility;
	}


	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
		// This only detaches listeners, so the current values stay as they were.
		viewMode.clearListeners();
		fishMode.clearListeners();
		infoVisibility.clearListeners();
		menuVisibility.clearListeners();
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}

	
}
