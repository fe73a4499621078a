/*
 * Touch handling for the farm screen: taps do nothing and a press is passed to the current
 * aquarium's onTouchUp.
 */
package com.ralmeto.android.fishfarm2.touch;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;

public class FarmTouchController extends TouchController {
	public FarmTouchController(InjectorBase injector) {
		super(injector);
	}
	
	@Override
	protected void onTap() {
		// Nothing.
	}
	
	@Override
	protected void onPress(Vector2 press) {
		try {
			((Provider) injector.getResourceLoader().getSettings().getProviders().getAquariumSource().get()).getValue().onTouchUp(press);
		} catch (Throwable ex) {/* Nothing */}
	}
}
