/*
 * Turns a deferred player state change into a redraw of a CoinListItem: the values are cast to
 * XorInt but not read, and every notification calls the owner's refreshItem.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.XorInt;

class ItemStateListener extends DeferredListener {
	ItemStateListener(CoinListItem owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	final CoinListItem owner;

	@Override
	protected void dispatch(Object oldValue,
			Object newValue, boolean probablyMuchChanged) {
		onStateChanged((XorInt)oldValue, (XorInt)newValue, probablyMuchChanged);
	}

	protected void onStateChanged(XorInt oldData, XorInt newData, boolean probablyMuchChanged) {
		owner.refreshItem();
	}
}
