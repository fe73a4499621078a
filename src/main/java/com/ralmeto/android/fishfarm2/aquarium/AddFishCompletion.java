/*
 * Second step of adding a fish, run on the main thread: it puts the fish into the owning tank's
 * fish list and, when notify is set, clears the main view's busy state.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AddFishCompletion extends Task {
    final AddFishTask parent;
    private final FishEntity fish;
    private final boolean notify;

    AddFishCompletion(AddFishTask parent, InjectorBase injectorBase, FishEntity fishEntity, boolean notify) {
        super(injectorBase);
        this.parent = parent;
        this.fish = fishEntity;
        this.notify = notify;
    }

    @Override
    protected void execute() {
        // The tank is reached through the parent AddFishTask, so this task needs no reference of
        // its own to the tank.
        this.parent.owner.fishes.get().add(this.fish);

        if (this.notify) {
            this.context.getActivityInjector().getViews().getMainView().getBusyState().set(false);
        }
    }
}
