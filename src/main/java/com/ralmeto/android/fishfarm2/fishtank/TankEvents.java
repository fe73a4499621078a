package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells the game that a tank changed (its contents, its fish): the tank is marked dirty, which
 * broadcasts it to the listeners of the game's events and has its thumbnail made again. The farm
 * screen's tank view shows a tank by selecting it.
 */
public class TankEvents {
	private final InjectorBase context;
	private final Set<Aquarium> marked = new HashSet<Aquarium>();

	public TankEvents(InjectorBase context) {
		this.context = context;
	}

	public void broadcastTank(Aquarium tank) {
		tank.setDirty(true);
	}

	/**
	 * A fish entered or left the tank.
	 */
	public void broadcastFish(Aquarium tank, boolean added, Object source, boolean silent) {
		tank.setDirty(true);
	}

	public void setFishCount(Aquarium tank, boolean added) {
		tank.setDirty(true);
	}

	/**
	 * Shows the tank on the farm screen.
	 */
	public void showTank(Aquarium tank) {
		context.getActivityInjector().getPlayer().getTankManager().selectTank(tank);
	}

	/**
	 * The tanks marked for the player's attention (a fish left them).
	 */
	public TankEvents getMarkers() {
		return this;
	}

	public void setMarked(Aquarium tank, boolean isMarked) {
		if (isMarked) {
			marked.add(tank);
		} else {
			marked.remove(tank);
		}
	}

	public boolean isMarked(Aquarium tank) {
		return marked.contains(tank);
	}

	/**
	 * The tank list changed: its listeners hear it again.
	 */
	public void refresh() {
		TankManager tanks = context.getActivityInjector().getPlayer().getTankManager();
		tanks.tanks.setValue(tanks.tanks.getValue());
	}
}
