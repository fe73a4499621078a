package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.List;

/**
 * How full the player's tanks are, in percent of their fish capacity: the selected tank's, the
 * fullest's and the emptiest's.
 */
public class TankFill {
	private final InjectorBase context;
	private final TankManager tanks;

	public TankFill(InjectorBase context, TankManager tanks) {
		this.context = context;
		this.tanks = tanks;
	}

	private int percentOf(Aquarium tank) {
		int capacity = tank.getSize().getValue().computeCapacity(context, true);
		return capacity <= 0 ? 0 : tank.getFishes().getValue().size() * 100 / capacity;
	}

	/**
	 * The selected tank's fill; 0 without a selected tank.
	 */
	public int getCurrent() {
		Provider provider = tanks.getTankItems().getValue();
		Aquarium tank = provider != null ? provider.getValue() : null;
		return tank != null ? percentOf(tank) : 0;
	}

	public int getMaximum() {
		int result = 0;
		for (Aquarium tank : tanks.getTanksObservable().getValue()) {
			result = Math.max(result, percentOf(tank));
		}
		return result;
	}

	public int getMinimum() {
		List<Aquarium> list = tanks.getTanksObservable().getValue();
		if (list.isEmpty()) {
			return 0;
		}
		int result = Integer.MAX_VALUE;
		for (Aquarium tank : list) {
			result = Math.min(result, percentOf(tank));
		}
		return result;
	}
}
