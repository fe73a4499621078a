/*
 * A task that, when executed, opens the advanced settings screen through the activity's screen
 * manager. It passes an empty item and a new AdvancedSettingsStepListener bound to this step.
 * runtime goes to the Task superclass, and arg is the injector used for the lookup.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class AdvancedSettingsStep extends Task {
  final HabitatKind owner;
  private final InjectorBase game;

  AdvancedSettingsStep(HabitatKind habitat, InjectorBase runtime,
                       InjectorBase arg) {
    super(runtime);
    owner = habitat;
    game = arg;
  }

  @Override
  protected void execute() {
    game.getActivityInjector().getScreenManager().showScreen(ScreenType.advancedSettings,
        EmptyItem.getInstance(), new AdvancedSettingsStepListener(this, game),
        null, ScreenType.advancedSettings);
  }
}
