/*
 * Wraps a JellyAnimal and returns it from getValue as an Aquarium.
 */
package com.ralmeto.android.fishfarm2.aquarium;

public class ListProvider extends Provider {
  
  private JellyAnimal value;
  
  public ListProvider(JellyAnimal obj) {
    this.value = obj;
  }    
  
  @Override
  public Aquarium getValue() {
    return value;
  }
}
