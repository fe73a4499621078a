/*
 * Deferred listener on the rendered aquarium that repaints one tank row only when the reported
 * aquarium is the tank that row shows; dispatch simply forwards to onTankChanged.
 */
package com.ralmeto.android.fishfarm2.ui.listview.tank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class TankChangeListener extends DeferredListener<Aquarium> {

	final  TankItemView tankItemView;
	
	TankChangeListener(TankItemView tankItemView, InjectorBase context) {
		super(context);
		this.tankItemView = tankItemView;
	}

    @Override
    protected void dispatch(Aquarium oldValue, Aquarium newValue, boolean direct) {
        onTankChanged(oldValue, newValue, direct);
    }
    
    protected void onTankChanged(Aquarium oldValue, Aquarium newValue,
			boolean direct) {
    	// Only the new aquarium is compared; the old value and the direct flag play no part in the
    	// decision.
    	if(tankItemView.tankDescription.isSameTank(newValue)) {
    		tankItemView.refreshItem();
    	}	
	}
}
