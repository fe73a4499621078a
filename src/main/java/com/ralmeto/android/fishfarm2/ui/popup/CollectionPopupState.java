/*
 * Empty PopupState subtype with no fields, so only its type can tell it apart.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class CollectionPopupState extends PopupState {

}
