/*
 * Cache filter that sorts aquariums for a pick list. It checks whether the source decoration's
 * type has the aquarium's fish trait and whether the aquarium is food-full. Each check also
 * requires the aquarium not to be the excluded one, so that aquarium falls into none of the three
 * groups.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.ui.screens.CacheFilter;

class FishFilter extends CacheFilter {
  private final DecoInstance         fishSource;
  private final Aquarium             excludedFish;
  final UpperActionsMoveClickListener owner;

  FishFilter(UpperActionsMoveClickListener owner, DecoInstance fishSource, Aquarium excludedFish) {
    this.owner = owner;
    this.fishSource = fishSource;
    this.excludedFish = excludedFish;
  }

  @Override
  public boolean isSelectable(Aquarium fish) {
    // Example: a full aquarium that has the trait is not selectable and not blocked, but it is
    // highlighted.
    return !fish.isFoodFull() && fishSource.getType().hasFishTrait(fish) && fish != excludedFish;
  }

  @Override
  public boolean isBlocked(Aquarium fish) {
    // Blocked depends only on the trait, so a full aquarium without the trait is both blocked and
    // highlighted.
    return !fishSource.getType().hasFishTrait(fish) && fish != excludedFish;
  }

  @Override
  public boolean isHighlighted(Aquarium fish) {
    return fish.isFoodFull() && fish != excludedFish;
  }
}
