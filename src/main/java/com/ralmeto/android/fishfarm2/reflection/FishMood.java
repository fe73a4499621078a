/*
 * Picks which icon to show for a fish: sad, heart or none.
 */
package com.ralmeto.android.fishfarm2.reflection;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

public enum FishMood {
    heart,
    sad,
    none;

    /**
     * Icons appear only when the current screen mode's showsBreedIcon is true. Sadness is checked
     * before readiness, so a fish that is both sad and ready gets sad.
     */
    public static FishMood determine(InjectorBase i, FishEntity fish) {
        if (((ScreenMode) i.getResourceLoader().getConfig().getScreenModes().getCurrent()).showsBreedIcon(i)) {
            if (fish.getFishData().isSad()) {
                return sad;
            } else if (fish.getFishData().getReadiness() == FishReadiness.ready) {
                return heart;
            }
        }
        return none;
    }
}
