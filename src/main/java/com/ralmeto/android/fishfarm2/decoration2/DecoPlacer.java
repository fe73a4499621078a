package com.ralmeto.android.fishfarm2.decoration2;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DecoPlacer extends DecoParser {

    public DecoPlacer(InjectorBase injector) {
        super(injector);
    }

    /**
     * Asks for the sale confirmation (the sales setting) at the computed price. When confirmed,
     * the callback sells the decoration and then runs next.
     */
    public void startPlacement(Aquarium location, DecoInstance deco, Runnable next) {
        this.injector.getActivityInjector().getDialogs().confirmSellDeco(deco.getType().computePrice(),
                deco.isSelected(),
                new PlacementCallback(this, this.injector, location, deco, next),
                null, null, null);
    }

}
