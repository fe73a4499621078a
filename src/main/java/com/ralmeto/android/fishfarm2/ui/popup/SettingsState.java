/*
 * Empty popup state returned by the settings popup; it carries no data.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class SettingsState extends PopupState {

}
