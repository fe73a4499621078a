/*
 * Touch handling whose response depends on the game's view mode. In fishFarm mode a press goes to
 * the aquarium, otherwise it collects coins at the pressed point; a tap collects coins only in
 * coinsCollect mode.
 */
package com.ralmeto.android.fishfarm2.touch;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.modes.ViewMode;

public class ModeTouchController extends TouchController {
	public ModeTouchController(InjectorBase injector) {
		super(injector);
	}
	
	@Override
	protected void onTap() {
		if (injector.getActivityInjector().getScreen().getGame().getState().getMode() == ViewMode.coinsCollect) {
			// A NullPointerException anywhere in the coin lookup chain is ignored, so the tap has
			// no effect.
			try {
				injector.getActivityInjector().getScreen().getGame().getCoins().getCollector().collect();
			} catch (NullPointerException ex) {
				// Ignored.
			}
		}
	}
	
	@Override
	protected void onPress(Vector2 press) {
		if (injector.getActivityInjector().getScreen().getGame().getState().getMode() == ViewMode.fishFarm) {
			((Provider) injector.getResourceLoader().getSettings().getProviders().getAquariumSource().get()).getValue().onTouchUp(press);
		} else {
			try {
				injector.getActivityInjector().getScreen().getGame().getCoins().getCollector().collectAt(press);
			} catch (NullPointerException ex) {
				// Ignored.
			}
		}
	}
}
