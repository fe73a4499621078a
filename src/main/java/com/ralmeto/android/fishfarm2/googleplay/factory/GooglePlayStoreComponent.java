/*
 * Gives the Google Play build its primary scene, a ServiceHostScene subclass that adds only the
 * injector-taking constructor.
 */
package com.ralmeto.android.fishfarm2.googleplay.factory;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.ServiceHostScene;

class GooglePlayStoreComponent extends ServiceHostScene {
	
	public GooglePlayStoreComponent(InjectorBase app) {
		super(app);
		
	}
}
