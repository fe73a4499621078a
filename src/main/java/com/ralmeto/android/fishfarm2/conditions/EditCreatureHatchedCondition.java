/*
 * Holds when a tank is selected, the top screen is editcreature and at least five fish in the
 * owned tank are in the hatched stage. The params are ignored.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureHatchedCondition extends Condition {
  final HabitatKind owner;

  EditCreatureHatchedCondition(HabitatKind habitat) {
    super();
    owner = habitat;
  }

  @Override
  public boolean check(TutorialState state, Object... params) {
    boolean result =
        state.getOwnTank() != null
            && state.getSelectedScreen() == ScreenType.editcreature
            && state.getHatchedCount() >= 5;
    return result;
  }
}
