/*
 * Empty base for popup results; subtypes such as CreatureListState add their data.
 */
package com.ralmeto.android.fishfarm2.ui.popupbase;

public class PopupState {

}
