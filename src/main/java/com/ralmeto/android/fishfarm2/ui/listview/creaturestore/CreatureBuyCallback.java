/*
 * Runs once the player confirms a creature purchase. It buys the item shown by the clicked row and
 * hands a CreatureShopCallback on to the purchase. It then closes the current screen when the
 * closeShopCreature setting is on.
 */
package com.ralmeto.android.fishfarm2.ui.listview.creaturestore;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;

class CreatureBuyCallback extends Task {
    final CreatureBuyClickListener clickListener;

    CreatureBuyCallback(CreatureBuyClickListener clickListener, InjectorBase injector) {
        super(injector);
        this.clickListener = clickListener;
    }

    @Override
    protected void execute() {
        // The description is read through the listener's row at execute time, so it is whatever
        // that row holds when the task runs.
        clickListener.itemView.creatureDescription.purchase(context,
                new CreatureShopCallback(this, context));

        // The setting entry is cast to Boolean and unboxed, so a null entry here would throw a
        // NullPointerException.
        if (((Boolean) context.getResourceLoader().getData()
                .getSettings().getEntry(SettingItem.closeShopCreature).get())
                .booleanValue()) {
            context.getActivityInjector().getScreens().closeCurrent();
        }
    }
}
