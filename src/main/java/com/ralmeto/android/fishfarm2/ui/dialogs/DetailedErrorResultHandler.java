/*
 * Result handler for the product error dialog that takes no action when the dialog closes.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class DetailedErrorResultHandler extends ActionHandler {
  final DetailedErrorTask owner;

  DetailedErrorResultHandler(DetailedErrorTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
  }
}
