/*
 * Keeps the left HUD in step with the screen stack. Whenever the stack value changes, the HUD
 * shows the model's current mode if the screens controller matches the new stack, and the popup
 * mode otherwise.
 */
package com.ralmeto.android.fishfarm2.ui;

import java.util.Stack;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

class GameLeftHudStackListener extends DeferredListener {
	
	final GameLeftHud hud;

	GameLeftHudStackListener(GameLeftHud mHud,InjectorBase injector) {
		super(injector);
		this.hud=mHud;
	}

	@Override
	protected void dispatch(Object target, Object newValue, boolean forcer) {
		onChanged((Stack<ScreenEntry>)target,(Stack<ScreenEntry>)newValue,forcer);
	}

	protected void onChanged(Stack<ScreenEntry> target, Stack<ScreenEntry> newValue, boolean forcer) {
		
		
		// Only the new stack is tested; the old stack and the force flag are not used.
		if (hud.injector.getActivityInjector().getScreens().matchesStack(newValue)) {
			hud.applyMode(hud.injector.getActivityInjector().getGame().getModel().getModeHolder().getValue());
		} else {
			hud.applyMode(ScreenMode.popup);
		}
		
	}
}
