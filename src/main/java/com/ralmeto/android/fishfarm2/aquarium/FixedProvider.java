/*
 * Wraps a FriendTankLoader and returns it unchanged from getValue. Because getValue returns an
 * Aquarium, FriendTankLoader must be an Aquarium type.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;

public class FixedProvider extends Provider {

  private FriendTankLoader value;
  
  public FixedProvider(FriendTankLoader obj) {
    value = obj;
  }    
  
  @Override
  public Aquarium getValue() {
    return value;
  }  
}
