/*
 * Gets the result when its dialog closes and ignores it, so no task follows.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

class FriendsNetworkErrorHandler extends ActionHandler {
  final DialogQueue owner;

  FriendsNetworkErrorHandler(DialogQueue owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(HandlerEvent event) {
  }
}
