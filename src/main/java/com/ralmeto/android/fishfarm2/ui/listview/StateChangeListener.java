/*
 * Adapts a deferred player state notification into a refresh of a ShadowedListItem; the old and
 * new values are cast to XorInt but never read, and each change calls refreshItem on the owner.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.wallet.XorInt;

class StateChangeListener extends DeferredListener {
	StateChangeListener(ShadowedListItem owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}

	final ShadowedListItem owner;

	@Override
	protected void dispatch(Object argumentOld,
			Object argumentNew, boolean probablyMuchChanged) {
		onStateChanged((XorInt)argumentOld, (XorInt)argumentNew, probablyMuchChanged);
	}

	protected void onStateChanged(XorInt oldData, XorInt newData, boolean probablyMuchChanged) {
		owner.refreshItem();
	}
}
