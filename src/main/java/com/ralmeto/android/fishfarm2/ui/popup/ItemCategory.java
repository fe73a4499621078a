/*
 * Enum of four item categories, with ordinals from 0 for creature to 3 for gravel.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

public enum ItemCategory {
	creature,
	deco,
	background,
	gravel
}
