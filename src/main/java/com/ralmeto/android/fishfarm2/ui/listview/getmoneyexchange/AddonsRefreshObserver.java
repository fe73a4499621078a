/*
 * Redraws an exchange row whenever the exchange add-on flag changes, by routing the deferred
 * notification to the row's updateViews.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class AddonsRefreshObserver extends DeferredListener {

	final ExchangeItemView view;
	AddonsRefreshObserver(ExchangeItemView view, InjectorBase injector) {
		super(injector);
		this.view = view;
	}

	@Override
	protected void dispatch(Object before, Object after, boolean willRepeat) {
		// The Boolean casts assume the observed value is the add-on flag; the old and new values
		// are not used.
		onAddonsChanged((Boolean)before, (Boolean)after, willRepeat);
	}
	
	protected void onAddonsChanged(Boolean before, Boolean after, boolean willRepeat) {
		view.updateViews();
	}
}
