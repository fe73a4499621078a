/*
 * Holds when a tank is selected, the shop is the top screen and TutorialState's session time, read
 * from the balance's cowries amount, is under 5.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopCountCondition extends Condition {
  final HabitatKind owner;

  ShopCountCondition(HabitatKind habitat) {
    super();
    owner = habitat;
  }

  @Override
  public boolean check(TutorialState state, Object... params) {
    boolean result =
        state.getOwnTank() != null
            && state.getSelectedScreen() == ScreenType.shop
            && state.getSessionTime() < 5L;
    return result;
  }
}
