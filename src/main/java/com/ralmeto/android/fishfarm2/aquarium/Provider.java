package com.ralmeto.android.fishfarm2.aquarium;

/**
 * Subclasses differ only in which held object they return.
 */
public abstract class Provider {
  public abstract Aquarium getValue();
}
