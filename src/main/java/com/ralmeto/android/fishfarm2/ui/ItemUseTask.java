package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;

/**
 * Opens a popup element through its type when the scheduled task runs.
 */
class ItemUseTask extends Task {
    final ScheduleItemOpenTask owner;
    private final PopupView element;

    ItemUseTask(ScheduleItemOpenTask owner, InjectorBase injector, PopupView element) {
        super(injector);
        this.owner = owner;
        this.element = element;
    }

    @Override
    protected void execute() {
        // The element is detached from the game frame before its type caches it again.
        element.detachFrom(owner.screen.gameFrame);
        element.getType().cacheScreen(context, element);
    }
}
