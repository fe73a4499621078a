/*
 * Base type for callbacks that receive the event a dialog sends when it closes.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

public abstract class ActionHandler {

  public abstract void onResult(HandlerEvent event);
}
