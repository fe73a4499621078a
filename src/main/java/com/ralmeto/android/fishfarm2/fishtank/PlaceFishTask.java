/*
 * Task that upgrades an aquarium's size when the player's currency manager can afford the amount,
 * charging it first and then showing the aquarium; otherwise it shows the insufficient-funds
 * dialog.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class PlaceFishTask extends Task {
	final TankManager owner;

	private final CurrencyAmount slot;
	private final Aquarium fish;

	PlaceFishTask(final TankManager owner, final InjectorBase context, final CurrencyAmount slot, final Aquarium fish) {
		super(context);
		this.owner = owner;
		this.slot = slot;
		this.fish = fish;
	}

	@Override
	protected void execute() {
		if (!this.context.getActivityInjector().getGame().getPlayer().getCurrencyManager().canAfford(this.slot)) {
			context.getActivityInjector().getDialogs().showInsufficientFunds();
		} else {
			this.context.getActivityInjector().getGame().getPlayer().getCurrencyManager().spendCurrency(this.slot);
			// The size observable receives whatever getUpgrade returns for its current value, so
			// each successful run moves the size on from where it stands.
			this.fish.getSize().setValue(fish.getSize().getValue().getUpgrade());
			this.context.getActivityInjector().getTankView().showTank(fish);
		}
	}

}
