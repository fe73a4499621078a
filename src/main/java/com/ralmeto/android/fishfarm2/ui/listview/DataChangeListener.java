/*
 * Adapts a deferred wallet store notification into a refresh of a ShadowedListItem; the old and
 * new values are cast to Wallet but not inspected, and any change calls refreshItem on the owner.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;

class DataChangeListener extends DeferredListener {
	DataChangeListener(ShadowedListItem owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	final ShadowedListItem owner;

	@Override
	protected void dispatch(Object argumentOld,
			Object argumentNew, boolean probablyMuchChanged) {
		onDataChanged((Wallet)argumentOld, (Wallet)argumentNew, probablyMuchChanged);
	}

	protected void onDataChanged(Wallet oldData, Wallet newData, boolean probablyMuchChanged) {
		owner.refreshItem();
	}
}
