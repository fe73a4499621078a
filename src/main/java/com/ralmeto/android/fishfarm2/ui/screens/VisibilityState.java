/*
 * Values of ScreenStackManager's visibility subject, where none is the initial value.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

public enum VisibilityState {
    hideTemporarily, showTemporarilyHidden, none;
}
