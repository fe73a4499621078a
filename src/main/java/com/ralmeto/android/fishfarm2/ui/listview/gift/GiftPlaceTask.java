/*
 * Task that removes the gift currently bound to the originating row from the player's pending
 * gifts, using the task's context injector.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class GiftPlaceTask extends Task {
    final GiftPlaceClickListener parent;

    GiftPlaceTask(GiftPlaceClickListener parent, InjectorBase injector) {
        super(injector);
        this.parent = parent;
    }

    @Override
    protected void execute() {
        parent.view.gift.removeGift(context);
    }
}
