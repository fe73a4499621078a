/*
 * Kinds of teaser tank: the only value, jelly, maps to teaser ownership and a localized teaser
 * title.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public enum AnimalType {
    jelly;

    public Ownership getOwnership() {
        return Ownership.teaserJelly;
    }

    public String getTeaserText(InjectorBase injectorBase) {
        return injectorBase.getStateHolder().getString(R.string.addon_jelly_teaser);
    }
}
