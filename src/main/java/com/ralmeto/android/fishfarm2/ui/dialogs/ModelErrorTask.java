/*
 * When run, turns a purchase status message into an okay dialog and enqueues it on the owning
 * queue with CLOSE_NONE and a handler that ignores the result. The formatter also receives the
 * player's detailed error messages setting, so the text depends on it.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.OkayDialog;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

class ModelErrorTask extends Task {
  final DialogQueue owner;
  private final PurchaseStatus model;

  ModelErrorTask(DialogQueue owner, InjectorBase context, PurchaseStatus model) {
    super(context);
    this.owner = owner;
    this.model = model;
  }

  @Override
  protected void execute() {
    // The setting is fetched at execution time rather than at construction, so the dialog reflects
    // its current value.
    OkayDialog dialog =
      new OkayDialog(
          this.context,
          UiTextFormatter
              .unavailableText(
                  this.context,
                  this.model.getMessage(),
                  (Boolean)this.context
                      .getGame()
                      .getProfile()
                      .getSettings()
                      .get(SettingItem.detailedErrorMessages)
                      .getValue()));

    owner.enqueueDialog(dialog, DialogCloseMode.CLOSE_NONE, new ModelErrorResultHandler(this));
  }
}
