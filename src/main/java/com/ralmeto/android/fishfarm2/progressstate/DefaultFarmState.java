/*
 * Concrete farm state that adds no behaviour of its own to the base class.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DefaultFarmState extends FarmStateBase {
	
	public DefaultFarmState(InjectorBase game) {
		super(game);
	}
}
