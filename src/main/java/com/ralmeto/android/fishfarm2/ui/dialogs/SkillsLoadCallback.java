/*
 * Callback supplied when opening the skills screen. It ignores the resulting popup state and only
 * keeps a link to its handler.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class SkillsLoadCallback extends PopupCallback {
  final SkillsOpenHandler owner;

  SkillsLoadCallback(SkillsOpenHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(PopupState state) {
  }
}
