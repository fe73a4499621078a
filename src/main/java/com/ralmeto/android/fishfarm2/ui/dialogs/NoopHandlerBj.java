package com.ralmeto.android.fishfarm2.ui.dialogs;

class NoopHandlerBj extends ActionHandler {
  final DialogQueue owner;

  NoopHandlerBj(DialogQueue owner) {
    this.owner = owner;
  }

  /**
   * Ignores every result event, so closing the dialog triggers nothing further.
   */
  @Override
  public void onResult(HandlerEvent event) {
  }
}
