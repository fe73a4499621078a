/*
 * A task that, when executed, opens the skills screen through the activity's screen manager. It
 * passes an empty item and a new SkillsStepListener bound to this step. runtime goes to Task, and
 * arg is the injector used for the lookup.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class SkillsStep extends Task {
  final HabitatKind owner;
  private final InjectorBase game;

  SkillsStep(HabitatKind habitat, InjectorBase runtime, InjectorBase arg) {
    super(runtime);
    owner = habitat;
    game = arg;
  }

  @Override
  protected void execute() {
    game.getActivityInjector().getScreenManager().showScreen(ScreenType.skills,
        EmptyItem.getInstance(), new SkillsStepListener(this, game), null,
        ScreenType.skills);
  }
}
