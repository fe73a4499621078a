/*
 * Keeps the shared screen cache sized to match the popup cache setting. The listener base calls
 * dispatch, which casts both values to SelectorValue and passes them to onEvict. onEvict reads the
 * new value as a CacheSize and applies its size level as the capacity.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

class ScreenCacheListener extends DeferredListener{

	ScreenCacheListener(InjectorBase injector) {
		super(injector);
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean changed)
	{
		onEvict((SelectorValue)oldValue, (SelectorValue)newValue, changed);
	}

	protected void onEvict(SelectorValue oldValue, SelectorValue newValue, boolean changed){

		// apply the new popup cache size setting to the screen cache
		if(ScreenType.screenCache != null)
		{
			// Nothing happens while no cache exists, such as before any screen is first opened or
			// after disposeAll; the cast assumes the new value is a CacheSize.
			ScreenType.screenCache.setCapacity(((CacheSize)newValue).getSizeLevel());
		}

	}



}
