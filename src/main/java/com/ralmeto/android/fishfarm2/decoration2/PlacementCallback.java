package com.ralmeto.android.fishfarm2.decoration2;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Task run after a decoration's sale is confirmed.
 */
class PlacementCallback extends Task {

    final DecoPlacer owner;
    private final Aquarium location;
    private final DecoInstance deco;
    private final Runnable next;

    PlacementCallback(DecoPlacer owner, InjectorBase injector, Aquarium location, DecoInstance deco, Runnable next) {
        super(injector);
        this.owner = owner;
        this.location = location;
        this.deco = deco;

        this.next = next;
    }

    /**
     * The decoration is sold before next runs, so next no longer sees it in the aquarium. A null
     * next is skipped.
     */
    @Override
    protected void execute() {
        this.context.getActivityInjector().getGameScreen().getWorld().getDecorationPlacer().place(this.location,
                this.deco);

        if (this.next != null) {
            this.next.run();
        }
    }
}
