/*
 * Finishes main-screen loading by redrawing the scene and showing dialogs that were queued
 * meanwhile. It then adds a tank view for each aquarium in the player's tank list.
 * MainScreenLoadTask creates it and is kept as its parent.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class AddFishToTankTask extends Task {
    final MainScreenLoadTask parent;

    AddFishToTankTask(MainScreenLoadTask loadTask, InjectorBase context) {
        super(context);
        parent = loadTask;
    }

    @Override
    protected void execute() {
        context.getActivityInjector().getScene().refresh();
        context.getActivityInjector().getDialogs().showQueued();
        for (Aquarium aquarium : context.getActivityInjector().getGame().getPlayer().getTanks().getList().get()) {
            context.getActivityInjector().getTankViews().add(aquarium);
        }
    }
}
