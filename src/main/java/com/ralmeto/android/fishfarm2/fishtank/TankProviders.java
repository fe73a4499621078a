package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;

import java.util.List;

/**
 * The tank that the screen shows, under the names its readers use: in the activity the tank selected
 * in the player's tank manager, in the live wallpaper the wallpaper's one tank.
 */
public class TankProviders {
	private final InjectorBase context;

	public TankProviders(InjectorBase context) {
		this.context = context;
	}

	/**
	 * The tanks of the player (activity) or of the wallpaper.
	 */
	public AbstractFishTankSource getTankSource() {
		if (context.hasActivityInjector()) {
			return context.getActivityInjector().getPlayer().getTankManager();
		}
		return context.getComponentStates().getPrimaryState().getRenderer();
	}

	/**
	 * The shown tank: a Provider whose value is the Aquarium.
	 */
	@SuppressWarnings("unchecked")
	public ObservableValue<Provider> getActive() {
		return (ObservableValue<Provider>) getTankSource().getTankItems();
	}

	public ObservableValue<Provider> getSelected() {
		return getActive();
	}

	public ObservableValue<Provider> getAquariumSource() {
		return getActive();
	}

	public TankProviders getSelection() {
		return this;
	}

	public TankProviders getCurrent() {
		return this;
	}

	/**
	 * The shown tank's Provider.
	 */
	public Provider getValue() {
		return getActive().getValue();
	}

	public Provider get() {
		return getValue();
	}

	public ObservableValue<Provider> getProvider() {
		return getActive();
	}

	/**
	 * The player's tanks (activity only).
	 */
	public ObservableValue<List<Aquarium>> getEntries() {
		return context.getActivityInjector().getPlayer().getTankManager().getTanksObservable();
	}

	public TankProviders getTankSet() {
		return this;
	}

	/**
	 * The feeding just added to the shown tank.
	 */
	public PairingHelper nextTank() {
		List<PairingHelper> effects = getValue().getValue().getEffects();
		return effects.get(effects.size() - 1);
	}

	public TankProviders getDictionary() {
		return this;
	}

	/**
	 * The name of a tank's gravel texture, after the tank's name.
	 */
	public String getCellName(Aquarium tank) {
		return getTankSource().tankNameFor(tank) + "_gravel";
	}
}
