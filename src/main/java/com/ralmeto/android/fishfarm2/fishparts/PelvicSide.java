/*
 * Left and right constants, with no behaviour of their own.
 */
package com.ralmeto.android.fishfarm2.fishparts;

public enum PelvicSide {
	left, right
}
