/*
 * Events the manager dispatches to enabled arrow behaviours: popup changes, HUD visibility changes
 * and rearranges.
 */
package com.ralmeto.android.fishfarm2.tutorial;

public enum TutorialEvent {
	popupChanged, hudShown, hudHidden, rearrange
}
