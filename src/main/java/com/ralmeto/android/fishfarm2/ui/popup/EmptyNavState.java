package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

/**
 * A popup state adding nothing to its base class.
 */
public class EmptyNavState extends PopupState {
}
