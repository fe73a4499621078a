/*
 * When run, builds an okay dialog whose text comes from a product's name and description and hands
 * it to the owning dialog queue. The player's detailed error messages setting is passed to the
 * formatter along with the name and description, so it shapes the text. The dialog is enqueued
 * with CLOSE_NONE and a result handler that ignores the close.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.store.ProductInfo;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialog.OkayDialog;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class DetailedErrorTask extends Task {
  final DialogQueue owner;
  private final ProductInfo data;

  DetailedErrorTask(DialogQueue owner, InjectorBase context, ProductInfo data) {
    super(context);
    this.owner = owner;
    this.data = data;
  }

  @Override
  protected void execute() {
    // The setting is read each time the task executes rather than when it is created, so a change
    // made in between is picked up.
    OkayDialog dialog =
      new OkayDialog(
          this.context,
          UiTextFormatter.conditionalSuffixText(
              this.context,
              this.data.getName(),
              this.data.getDescription(),
              (Boolean)this.context
                  .getGame()
                  .getProfile()
                  .getSettings()
                  .get(SettingItem.detailedErrorMessages)
                  .getValue()));

    owner.enqueueDialog(
        dialog,
        DialogCloseMode.CLOSE_NONE,
        new DetailedErrorResultHandler(this));
  }
}
