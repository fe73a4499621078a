/*
 * Task run from the unclaimed-gift prompt. Its execute only opens the shop through the context
 * injector and never reads the gift or the parent listener.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GiftRemoveTask extends Task {
    final GiftActionClickListener parent;

    GiftRemoveTask(GiftActionClickListener parent, InjectorBase injector) {
        super(injector);
        this.parent = parent;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getShop().open();
    }
}
