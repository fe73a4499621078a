/*
 * Holds when a tank is selected, the shop is the top screen and TutorialState's play time, read
 * from the balance's coin amount, is under 20.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ShopTimeCondition extends Condition {
  final HabitatKind owner;

  ShopTimeCondition(HabitatKind habitat) {
    super();
    owner = habitat;
  }

  @Override
  public boolean check(TutorialState state, Object... params) {
    boolean result =
        state.getOwnTank() != null
            && state.getSelectedScreen() == ScreenType.shop
            && state.getPlayTime() < 20L;
    return result;
  }
}
