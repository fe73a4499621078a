package com.ralmeto.android.fishfarm2.googleplay;

import com.ralmeto.android.fishfarm2.googleplay.host.GooglePlayGameActivity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Activity used by the game in the Google Play flavor.
 */
public class MainActivityGooglePlayReal extends PollfishActivity {

	/**
	 * Supplies the Google Play game object as this activity's delegate.
	 */
	@Override
	protected InjectorBase createDelegate() {
		return new GooglePlayGameActivity(this);
	}
}
