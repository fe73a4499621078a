package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

/**
 * Popup state without any additional data.
 */
public class EmptyPopupScreen extends PopupState {

}
