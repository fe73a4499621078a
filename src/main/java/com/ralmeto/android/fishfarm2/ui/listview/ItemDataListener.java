/*
 * Turns a deferred wallet store change into a redraw of a CoinListItem: the old and new values are
 * cast to Wallet but ignored, and each notification calls the owner's refreshItem.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;

class ItemDataListener extends DeferredListener {
	ItemDataListener(CoinListItem owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	final CoinListItem owner;

	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean probablyMuchChanged) {
		onDataChanged((Wallet)oldValue, (Wallet)newValue, probablyMuchChanged);
	}

	protected void onDataChanged(Wallet oldData, Wallet newData, boolean probablyMuchChanged) {
		owner.refreshItem();
	}
}
