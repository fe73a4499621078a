/*
 * Result handler with an empty onResult; it only stores the DialogQueue.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class RefundGravelHandler extends ActionHandler {
  final DialogQueue owner;

  RefundGravelHandler(DialogQueue owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
  }
}
