package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

/**
 * Marker state. HelpPopup returns a new instance on every getPopupState call.
 */
public class HelpState extends PopupState {

}
