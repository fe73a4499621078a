/*
 * Update kinds passed to cache updates; this package only passes full.
 */
package com.ralmeto.android.fishfarm2.rendering;

public enum UpdateMode {
	partial,
	full,
	goingToBackground,
}
