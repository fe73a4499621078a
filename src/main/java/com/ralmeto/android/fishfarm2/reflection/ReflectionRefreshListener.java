/*
 * Reacts to a tank size change by posting a RefreshTask to the navigator, which resets the owning
 * scene.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;

class ReflectionRefreshListener implements ChangeListener<TankSize> {
    final FishTankScene owner;
    ReflectionRefreshListener(FishTankScene f) {
        owner = f;
    }
    @Override
    public void onChanged(final TankSize previousBoosterPack, TankSize currentBoosterPack, boolean init) {
        owner.game.getNavigator().post(true, new RefreshTask(this, owner.game));
    }
}
