/*
 * Holds when a tank is selected, the top screen is editcreature and the play time reported by
 * TutorialState is under 50. The params are ignored.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureAgeCondition extends Condition {
  final HabitatKind owner;

  EditCreatureAgeCondition(HabitatKind habitat) {
    super();
    owner = habitat;
  }

  @Override
  public boolean check(TutorialState state, Object... params) {
    boolean result =
        state.getOwnTank() != null
            && state.getSelectedScreen() == ScreenType.editcreature
            && state.getPlayTime() < 50L;
    return result;
  }
}
