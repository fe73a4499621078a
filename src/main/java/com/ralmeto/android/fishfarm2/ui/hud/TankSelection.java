package com.ralmeto.android.fishfarm2.ui.hud;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * The selection as the HUD reads it: the tank on screen (the tank manager's selected tank, under
 * the names the HUD uses), what is selected in it, and the creatures picked in the lists.
 */
public class TankSelection {
	private final InjectorBase game;

	public TankSelection(InjectorBase game) {
		this.game = game;
	}

	/**
	 * The tanks of the player, the source of the selected tank.
	 */
	public TankManager getTankSource() {
		return game.getActivityInjector().getTankManager();
	}

	/**
	 * The tank on screen, under each of the names that callers use.
	 */
	public ObservableValue<Provider> getCurrent() {
		return getTankSource().selectedTankObservable();
	}

	public ObservableValue<Provider> getSelected() {
		return getCurrent();
	}

	public ObservableValue<Provider> getActive() {
		return getCurrent();
	}

	public ObservableValue<Provider> getAquariumSource() {
		return getCurrent();
	}

	public ObservableValue<Provider> getAquariumHolder() {
		return getCurrent();
	}

	public ObservableValue<Provider> getPanelHolder() {
		return getCurrent();
	}

	/**
	 * The parts that only lead on to the tank on screen.
	 */
	public TankSelection getTankSelection() {
		return this;
	}

	public TankSelection getSelection() {
		return this;
	}

	/**
	 * Drops the selected creature and decoration of the tank on screen.
	 */
	public void clear() {
		Aquarium tank = getCurrent().getValue().getValue();
		tank.clearSelectedFish();
		tank.clearSelectedFood();
	}

	/**
	 * A creature picked in a list (the collection loader keeps the picked genomes).
	 */
	public void select(BaseGenome genome, boolean add, Task chase, boolean refresh) {
		game.getActivityInjector().getStateHolder().handleSelection(genome, add, chase, refresh);
	}

	public void setSelected(BaseGenome genome, boolean add) {
		game.getActivityInjector().getStateHolder().onSelect(genome, add);
	}

	/**
	 * A genome's highlight in the lists is its selection.
	 */
	public void setMarked(BaseGenome genome, boolean marked) {
		setSelected(genome, marked);
	}
}
