/*
 * Task handed to the background purchase dialog. When it executes, it buys the description held by
 * the clicked row. It then closes the current screen if the closeShopBackground setting is on.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;

class PurchaseCallback extends Task {
	final BuyClickListener clickListener;
	
	PurchaseCallback(BuyClickListener clickListener, InjectorBase injector) {
		super(injector);
		this.clickListener = clickListener;
	}

	@Override
	protected void execute() {
		// The purchase comes before the close, so the screen closes only after the tank and wallet
		// have been updated.
		clickListener.itemView.description.purchase(context);
		if ((Boolean) context.getResourceLoader().getModel().getSettings().getSetting(SettingItem.closeShopBackground).getValue()) {
			context.getActivityInjector().getScreens().closeCurrent();
		}
	}

}
