/*
 * Receiver for the PopupState a popup hands back when popFromStack removes its stack entry.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

public abstract class PopupCallback {

	public abstract void onResult(PopupState state);
	
}
