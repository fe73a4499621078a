/*
 * First step of adding a fish to a JellyAnimal: when run, it only posts an AddFishCompletion to
 * the render queue's main thread, passing itself so that the completion can reach the owning tank.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AddFishTask extends Task {
    final JellyAnimal owner;
    private final FishEntity fish;
    private final boolean notify;

    AddFishTask(JellyAnimal owner, InjectorBase injectorBase, FishEntity fishEntity, boolean notify) {
        super(injectorBase);
        this.owner = owner;
        this.fish = fishEntity;
        this.notify = notify;
    }

    @Override
    protected void execute() {
        // Changes to the fish list are made inside the completion on the main thread, not here.
        this.context.getActivityInjector().getRenderQueue().runOnMainThread(true, new AddFishCompletion(this, this.context, this.fish, this.notify));
    }
}
