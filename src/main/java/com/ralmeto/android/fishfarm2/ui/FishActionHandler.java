/*
 * Popup callback that acts when a popup returns a wallpaper choice. It moves the given animal,
 * together with its decoration source, to the chosen wallpaper through the game's wallpaper
 * actions. It reaches the game through the owner listener's deco injector.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popup.WallpaperOption;

class FishActionHandler extends PopupCallback {
  private final Aquarium     fish;
  private final DecoInstance fishSource;
  final UpperActionsMoveClickListener owner;
 
  FishActionHandler(UpperActionsMoveClickListener owner, Aquarium fish, DecoInstance fishSource) {
    this.owner = owner;
    this.fish = fish;
    this.fishSource = fishSource;
  }

  @Override
  public void onResult(PopupState state) {
    if (state instanceof WallpaperOption) {
      WallpaperOption option = (WallpaperOption) state;
      // Any other popup state, or a choice with a null wallpaper, changes nothing.
      if (option.getWallpaper() != null) {
        owner.deco.injector.getGame().getModel().getActions().getWallpapers().moveAnimalBetweenTanks(fish, option.getWallpaper(), fishSource);
      }
    }
  }
}
