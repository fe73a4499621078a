/*
 * An empty PopupState subclass that adds no fields or behavior.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class ShopPopupFull extends PopupState {

}
