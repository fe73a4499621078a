/*
 * Deferred listener on the next-gift time value. dispatch casts the old and new values to
 * TimeValue and hands them to onChanged. onChanged ignores the values and asks the owning
 * GiftsPopup to rebuild its subtitle through updateLayout.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.time.TimeValue;

class GiftsRefresher extends DeferredListener {
	
	final GiftsPopup popup;
	GiftsRefresher(GiftsPopup popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}
	
	
	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean calculated) {
		onChanged((TimeValue)oldValue, (TimeValue)newValue, calculated);
	}

	protected void onChanged(TimeValue oldValue, TimeValue newValue, boolean calculated) {
		popup.updateLayout();
	}

}
