/*
 * Bundles a popup view with its state item and a transition callback, and hands them back through
 * getters. coversHud asks the view whether it hides the upper HUD.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;

public class ScreenEntry {

	private PopupView<? extends EmptyItem> screen;
	private EmptyItem state;
	private PopupCallback transition;
	
	public ScreenEntry(PopupView<? extends EmptyItem> screen, EmptyItem state, PopupCallback transition)
	{
		this.screen = screen;
		this.state = state;
		this.transition = transition;
	}

	public PopupCallback getTransition() {
		return transition;
	}

	public EmptyItem getState() {
		return state;
	}

	public PopupView<? extends EmptyItem> getScreen() {
		return screen;
	}

	/**
	 * Returns the entry itself rather than a separate options object.
	 */
	public ScreenEntry getOptions() {
		return this;
	}

	public boolean coversHud() {
		return screen.hidesUpperHud();
	}

	
	
}
