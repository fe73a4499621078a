/*
 * Retry task that calls ActionHandler.showFish again with the saved aquarium, slot index and item,
 * so the online check repeats before an AdditionalDataRequest is sent. Because the item is saved
 * here, a retry uses the item chosen on the first call even if the selection has changed since.
 */
package com.ralmeto.android.fishfarm2.net;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowFishTask extends Task {

    final ActionHandler handler;
    private final Aquarium aquarium;
    private final int index;
    private final ItemInfo itemInfo;

    ShowFishTask(final ActionHandler owner, final InjectorBase context,
            final Aquarium targetAquarium, final int slot, final ItemInfo item) {
        super(context);
        handler = owner;
        aquarium = targetAquarium;
        index = slot;
        itemInfo = item;
    }

    @Override
    protected void execute() {
        this.handler.showFish(this.aquarium, this.index, this.itemInfo);
    }
}
