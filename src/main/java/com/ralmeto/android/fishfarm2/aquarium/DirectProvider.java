/*
 * Holds the Aquarium given to the constructor and returns that same reference from getValue.
 */
package com.ralmeto.android.fishfarm2.aquarium;

public class DirectProvider extends Provider {
  
  private Aquarium value;
  
  public DirectProvider(Aquarium obj) {
    value = obj;
  }
  
  @Override
  public Aquarium getValue() {
    return this.value;
  }  
  
}
