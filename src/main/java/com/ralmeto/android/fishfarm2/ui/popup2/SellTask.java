/*
 * Runs after a sale and decides what the popup does next: close, or show another creature.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureViewModel;

class SellTask extends Task {

    /*final fields*/
    final SellClickListener clickHandler;

    /*constructors*/
    SellTask(final SellClickListener clickHandler, final InjectorBase injector) {
        super(injector);
        this.clickHandler = clickHandler;
    }

    /*methods*/
    @Override
    protected void execute() {
        // The setting value is cast to Boolean and unboxed, so a null value throws
        // NullPointerException.
        final boolean stayOpen = (Boolean) this.context.getActivityInjector().getGame().getPlayer().getSettings().get(SettingItem.closeSellCreature).getValue();
        // The popup closes when the closeSellCreature setting is true or the creature has no items
        // left; otherwise reselectItem supplies the next view model and the popup is rebound to
        // it.
        if (stayOpen || !this.clickHandler.owner.creature.hasItems()) {
            this.clickHandler.owner.popFromStack();
        } else {
            final CreatureViewModel newViewModel = this.clickHandler.owner.creature.reselectItem();
            this.clickHandler.owner.setParameters(newViewModel);
        }
    }

}
