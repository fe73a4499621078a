/*
 * Single-tank source that offers one aquarium wrapped in a DirectProvider inside an observable,
 * and is never locked. Sound and tank names use the parent mapping first, then names built from
 * the wallpaper tank button setting. Loading swaps in a fresh aquarium read from the stored values
 * for that index, and reset drops the listeners and clears the aquarium's contents.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.DirectProvider;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.prefs.SaveLoader;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public class DefaultFishTankSource extends AbstractFishTankSource implements SaveLoader {

	/**
	 * Holds null only until the constructor sets the first provider, so readers always find a
	 * provider.
	 */
	private ObservableSubject<Provider> tanks = new ObservableSubject<Provider>(null);

	public DefaultFishTankSource(final InjectorBase context) {
		super(context);
		tanks.setValue(new DirectProvider(new Aquarium(this.context, 0)));
	}

	@Override
	public ObservableBase<Provider> getTankItems() {
		return tanks;
	}
	
	@Override
	public boolean isLocked() {
		return false;
	}

	/**
	 * The count stored for the wallpaper tank button setting serves as the tank index in names and
	 * when loading.
	 */
	private int getWallpaperTankIndex() {
		return context.getResourceLoader().getSettings().getSettingValues().getButtonCount(SettingItem.buttonWallpaperTank).getValue();
	}

	@Override
	public String soundNameFor(final Aquarium fishStore) {
		String soundName = super.soundNameFor(fishStore);
		if (soundName == null || soundName.length() == 0) {
			if (fishStore.getOwnership() == Ownership.own) {
				// With a wallpaper tank index of 2 this yields sm_tank2; ownerships that neither
				// parent nor this branch match get sm_unknown.
				soundName = "sm_tank" + getWallpaperTankIndex();
			} else {
				soundName = "sm_unknown";
			}
		}
		return soundName;
	}

	@Override
	public String tankNameFor(final Aquarium fishStore) {
		String tankName = super.tankNameFor(fishStore);
		if (tankName == null || tankName.length() == 0) {
			if (fishStore.getOwnership() == Ownership.own) {
				tankName = "tank" + getWallpaperTankIndex();
			} else {
				tankName = "tank_unknown";
			}
		}
		return tankName;
	}

	@Override
	public void load(final ValueStore prefs, Object... params) {
		// The old aquarium is cleared first, then replaced by a new index-0 aquarium loaded from
		// the stored values, so nothing from the old one carries over.
		final Aquarium tank = tanks.getValue().getValue();
		if (tank != null) {
			tank.clearAll();
		}
		Aquarium newTank = new Aquarium(context, 0);
		newTank.load(prefs, this.getWallpaperTankIndex());
		tanks.setValue(new DirectProvider(newTank));
	}

	@Override
	public void reset() {
		super.reset();

		tanks.clearListeners();
		final Aquarium tank = tanks.getValue().getValue();
		if (tank != null) tank.clearAll();
	}

}
