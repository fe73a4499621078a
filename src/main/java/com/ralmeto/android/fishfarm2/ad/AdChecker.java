/*
 * Reads ad state through the injector: isAdAvailable checks the data store's ad-enabled flag, and
 * isAdDisplayable needs a loaded and ready ad. AdRewardTracker uses mode as a divisor, so it must
 * be non-zero.
 */
package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class AdChecker {

	int mode;
	
	public AdChecker(int mode){
		this.mode=mode;
	}
	
	
	public boolean isAdAvailable(InjectorBase game) {
		return (game.getActivityInjector().getGame().getComponentInjector().getDataStore().isAdEnabled());
	}
	
	public boolean isAdDisplayable(InjectorBase game) {
		return (game.getActivityInjector().getGame().getComponentInjector().getSessionState().isAdLoaded() &&
			game.getActivityInjector().getGame().getComponentInjector().getSessionState().isAdReady());
	}
	 
}
