/*
 * Plain enum of three constants, yes, no and incompatible, with no behavior.
 */
package com.ralmeto.android.fishfarm2.breeding;

public enum BreedCompatibility {
    yes, no, incompatible
}
