/*
 * Result handler with an empty onResult; it only keeps its DialogQueue.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class SendGiftFailHandler extends ActionHandler {
  final DialogQueue owner;

  SendGiftFailHandler(DialogQueue owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
  }
}
