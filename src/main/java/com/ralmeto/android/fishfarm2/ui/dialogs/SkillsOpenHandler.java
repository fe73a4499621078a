/*
 * Opens the skills screen when a message dialog is closed with its first button, and does nothing
 * for other buttons.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class SkillsOpenHandler extends ActionHandler {
  final DialogQueue owner;

  SkillsOpenHandler(DialogQueue owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
    // The cast expects MessageDialog close parameters, so other event types throw here.
    MessageDialog.MessageClosedParameters params = (MessageDialog.MessageClosedParameters)event;

    if (params.isFirstButton()) {
      // The screen is opened with an empty item, a callback that ignores the popup state, null as
      // the fourth argument and skills given twice as the screen type.
      owner.gameContext
        .getUi()
        .getScreenManager()
        .openScreen(
            ScreenType.skills,
            EmptyItem.getInstance(),
            new SkillsLoadCallback(this),
            null,
            ScreenType.skills);
    }
  }
}
