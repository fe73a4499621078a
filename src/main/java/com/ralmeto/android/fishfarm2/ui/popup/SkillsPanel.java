/*
 * Popup state type for the skills screen, returned by SkillsPopup.getPopupState.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

public class SkillsPanel extends PopupState {
}
