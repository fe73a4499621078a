/*
 * Empty PopupState subtype that CollectionPopup returns from createState; it carries no data.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class CollectionListState extends PopupState {

}
