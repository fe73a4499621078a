/*
 * Deferred task that sets a given view to VISIBLE when it runs, the reverse of the GONE state that
 * ClosePanelTask applies.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowViewTask extends Task {
	private final View view;
	final ShopPopup shop;
		
	ShowViewTask(ShopPopup shop, InjectorBase injector, View view) {
		super(injector);
		this.shop = shop;
		this.view = view;
	}

	@Override
	protected void execute() {
		view.setVisibility(View.VISIBLE);
	}
}
