/*
 * Runs once the player confirms a decoration purchase. It buys the item shown by the clicked row,
 * then closes the current screen when the closeShopDeco setting is on.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;

class DecoItemBuyCallback extends Task {
    final DecoItemBuyClickListener clickListener;

    DecoItemBuyCallback(DecoItemBuyClickListener clickListener, InjectorBase injector) {
        super(injector);
        this.clickListener = clickListener;
    }

    @Override
    protected void execute() {
        // The description is read through the listener's row at execute time; no callback is
        // handed to the purchase.
        clickListener.itemView.decoItemDescription.purchase(context);

        // The setting entry is cast to Boolean and unboxed, so a null entry would throw a
        // NullPointerException.
        if (((Boolean) context.getResourceLoader().getData()
                .getSettings().getEntry(SettingItem.closeShopDeco).get())
                .booleanValue()) {
            context.getActivityInjector().getScreens().closeCurrent();
        }
    }
}
