/*
 * Result handler for the generic error dialog that ignores the close event.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class ErrorResultHandler extends ActionHandler {
  final ErrorTask owner;

  ErrorResultHandler(ErrorTask owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
  }
}
