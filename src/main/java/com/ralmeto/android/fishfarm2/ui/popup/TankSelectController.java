package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * The buttons of the tank list's rows (TankSelectPopup): in the own tanks, "water" switches the
 * tank's water type and "enlarge" buys the larger tank; in the publish list, "publish" publishes the
 * tank for friends; in a friend's tanks, "watch" shows the friend's tank.
 */
public class TankSelectController {
	private final InjectorBase game;

	public TankSelectController(InjectorBase game) {
		this.game = game;
	}

	/**
	 * Leads on to the row actions.
	 */
	public TankSelectController getController() {
		return this;
	}

	private TankManager getTanks() {
		return game.getActivityInjector().getPlayer().getTankManager();
	}

	public void selectTank(Aquarium tank) {
		getTanks().changeWaterType(tank);
	}

	public void editTank(Aquarium tank) {
		getTanks().buyTankUpgrade(tank);
	}

	public void deleteTank(Aquarium tank) {
		getTanks().saveTank(tank);
	}

	public void loadFriendTank(FriendTankLoader tank) {
		getTanks().showFriendTank(tank);
	}
}
