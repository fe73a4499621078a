/*
 * Two kinds of creature: ordinary fish and jelly.
 */
package com.ralmeto.android.fishfarm2.fish;

public enum FishKind
{
	fish, jelly
}
