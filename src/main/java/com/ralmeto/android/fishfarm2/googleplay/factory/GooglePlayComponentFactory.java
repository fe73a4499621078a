/*
 * Supplies the Google Play version of the dual progress controller. It overrides
 * createPrimaryState so the controller's primary state is a GooglePlayStoreComponent built on the
 * same injector app.
 */
package com.ralmeto.android.fishfarm2.googleplay.factory;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.DualProgressController;
import com.ralmeto.android.fishfarm2.progressstate.ServiceHostScene;

public class GooglePlayComponentFactory extends DualProgressController{

	public GooglePlayComponentFactory(InjectorBase app) {
		super(app);
	}
	
	
	@Override
	protected ServiceHostScene createPrimaryState() {
		return new GooglePlayStoreComponent(app);
	}
	

}
