package com.ralmeto.android.fishfarm2.values;

/**
 * A number kept masked in memory; decode returns the plain value.
 */
public interface EncodedValue {
	int decode();
}
