/*
 * The popup callback that SkillsStep hands to the screen manager. It keeps the step and the
 * injector, and its onResult ignores the returned PopupState.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SkillsStepListener extends PopupCallback {
  final SkillsStep parentStep;
  private final InjectorBase game;

  SkillsStepListener(SkillsStep step, InjectorBase arg) {
    super();
    parentStep = step;
    game = arg;
  }

  @Override
  public void onResult(PopupState state) {
  }
}
