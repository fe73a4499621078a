/*
 * Supplies one Aquarium. getItem, getDefinition and getTank all delegate to the subclass's
 * getValue, so all three return the same result.
 */
package com.ralmeto.android.fishfarm2.aquarium;

public abstract class Provider {
  public abstract Aquarium getValue();

  public Aquarium getItem() {
    return getValue();
  }

  public Aquarium getDefinition() {
    return getValue();
  }

  public Aquarium getTank() {
    return getValue();
  }
}
