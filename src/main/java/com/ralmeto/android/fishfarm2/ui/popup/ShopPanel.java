/*
 * Popup state type for the shop, adding nothing to PopupState.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class ShopPanel extends PopupState {
}
