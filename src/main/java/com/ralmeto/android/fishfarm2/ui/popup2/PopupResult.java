/*
 * A popup state subtype that adds no members to PopupState.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class PopupResult extends PopupState {

}
