/*
 * Click handler for rows in wallpaperSelect mode. It sets a TankWallpaperOption for the row's tank
 * as the popup's closing parameters, then navigates back.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import android.view.View;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.ui.popup.TankWallpaperOption;

class WallpaperTankClickListener implements View.OnClickListener {

    final ListViewTanks tanks;
    private final Aquarium tank;

    WallpaperTankClickListener(ListViewTanks tanks, Aquarium tank) {
        this.tanks = tanks;
        this.tank = tank;
    }

    @Override
    public void onClick(View v) {
        // Set before goBack so the chosen tank is in place when the popup closes.
        tanks.popup.setClosedParameters(new TankWallpaperOption(tank));
        tanks.popup.goBack();
    }
}
