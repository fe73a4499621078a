/*
 * Holds on the editcreature screen, with a tank selected, when the owned tank has six or more fish
 * and every one of them counts as both hungry and low health in TutorialState.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class EditCreatureMaxedCondition extends Condition {
  final HabitatKind owner;

  EditCreatureMaxedCondition(HabitatKind habitat) {
    super();
    owner = habitat;
  }

  @Override
  public boolean check(TutorialState state, Object... params) {
    boolean result =
        state.getOwnTank() != null
            && state.getSelectedScreen() == ScreenType.editcreature
            && (state.getCreatureCount() >= 6)
            && state.getHungryCount() == state.getCreatureCount()
            && state.getLowHealthCount() == state.getCreatureCount();
    return result;
  }
}
