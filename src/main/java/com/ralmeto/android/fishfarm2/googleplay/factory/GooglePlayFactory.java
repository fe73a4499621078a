/*
 * Plugs the Google Play module set into the game progress controller. createGameState returns a
 * GooglePlayModules instance built on the controller's injector app.
 */
package com.ralmeto.android.fishfarm2.googleplay.factory;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;

public class GooglePlayFactory extends GameProgressController{

	public GooglePlayFactory(InjectorBase app) {
		super(app);
	}
	
	

	@Override

	protected GameProgressState createGameState() {
		return new GooglePlayModules(app);
	}	
}
