package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.modes.PanelKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

/**
 * Switches the HUD panel when the popup screen stack changes.
 */
class HudPopupStackListener extends DeferredListener {

	final GameUpperHUD hud;  

	/**
	 * @param injector Injector base
	 */
	HudPopupStackListener(GameUpperHUD hud, InjectorBase injector) {
		super(injector);
		this.hud = hud;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void dispatch(Object sender, Object args, boolean visible) {
		onStackChanged((Stack<ScreenEntry>)sender, (Stack<ScreenEntry>)args, visible);
	}

	protected void onStackChanged(Stack<ScreenEntry> oldstack, Stack<ScreenEntry> newStack, boolean visible) {
		// While any popup is still on the new stack the HUD shows the popup panel. Lite mode
		// switches at once; otherwise the switch is animated.
		if(!hud.injector.getActivityInjector().getPopupManager().hasNoPopup(newStack)) {
			if(!hud.injector.getActivityInjector().getGame().getSettings().getLiteMode().getValue()) {
				hud.onModeChanged(PanelKind.popup);
			} else {
				hud.applyMode(PanelKind.popup,true);
			}
		} else {
			// back to the panel that was selected before the popup
			if(!hud.injector.getActivityInjector().getGame().getSettings().getLiteMode().getValue()) {
				// The panel kind is read when the stack empties, so the HUD returns to the latest
				// stored selection.
				hud.onModeChanged((PanelKind)hud.injector.getActivityInjector().getState().getUiState().getPanelKind().get());
			} else {
				hud.applyMode((PanelKind)hud.injector.getActivityInjector().getState().getUiState().getPanelKind().get(),true);
			}
		} 
	}
}
