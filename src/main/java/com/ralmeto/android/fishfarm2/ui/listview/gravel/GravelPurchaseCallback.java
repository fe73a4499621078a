/*
 * Runs once the purchase is confirmed. It buys the item bound to the clicked row using the task's
 * injector, then closes the current screen if the closeShopGravel setting is true.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;

class GravelPurchaseCallback extends Task {

    final GravelClickListener clickListener;


    GravelPurchaseCallback(GravelClickListener clickListener, InjectorBase injector) {
        super(injector);
        this.clickListener = clickListener;
    }


    @Override
    protected void execute() {
        // The item is read through the listener's row when the task runs, not captured when the
        // dialog opened.
        clickListener.gravelItemView.item.purchase(context);

        boolean closeScreenOnShop = (Boolean) context.getResourceLoader()
                .getState().getSettings().getSetting(SettingItem.closeShopGravel).get();
        if (closeScreenOnShop) {
            context.getActivityInjector().getScreens().closeCurrent();
        }
    }

}
