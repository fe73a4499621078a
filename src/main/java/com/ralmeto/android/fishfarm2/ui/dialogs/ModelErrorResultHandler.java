/*
 * Result handler for the purchase status error dialog that ignores the close event.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class ModelErrorResultHandler extends ActionHandler {
  final ModelErrorTask owner;

  ModelErrorResultHandler(ModelErrorTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
  }
}
