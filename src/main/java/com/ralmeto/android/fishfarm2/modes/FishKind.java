/*
 * Enumerates three kinds a fish can have; the enum holds no behavior.
 */
package com.ralmeto.android.fishfarm2.modes;

public enum FishKind
{
	friend,
	
	teaser,
	
	normal;
}
