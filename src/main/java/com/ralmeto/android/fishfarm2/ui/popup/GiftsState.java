/*
 * Empty popup state type that GiftsPopup's createState returns.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class GiftsState extends PopupState {

}
