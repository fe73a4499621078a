/*
 * Loads the saved player state behind the splash screen, then switches to the main screen with
 * AddFishToTankTask as the follow-up step.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.task.Task;

class MainScreenLoadTask extends Task {
    final MainScreen screen;
    private final ValueStore state;

    MainScreenLoadTask(MainScreen screen, InjectorBase context, ValueStore state) {
        super(context);
        this.screen = screen;
        this.state = state;
    }

    @Override
    protected void execute() {
        screen.showSplash();
        // Resets the loading status to no phase at zero progress, so progress left over from an
        // earlier phase is cleared before loading.
        context.getActivityInjector().getGame().getUiState().getLoadingStatus().set(new LoadingStatus(context, LoadingStatus.LoadingPhase.none, 0));
        // Cash is read after loadState; the loaded amount is kept, e.g. local 500 and loaded 300
        // keep 300.
        context.getActivityInjector().getGame().getPlayer().loadState(state);
        long serverCash = context.getActivityInjector().getGame().getPlayer().getCash();
        context.getActivityInjector().getGame().getPlayer().setCash(serverCash);
        // The first argument is null; the tank task gets this task as its parent.
        screen.switchScreen(null, new AddFishToTankTask(this, context));
    }
}
