/*
 * Task that buys a new aquarium when the currency manager can afford the given amount, and
 * otherwise shows the insufficient-funds dialog. On purchase it appends the aquarium to the
 * owner's observable list, charges the amount, adds it to the player's tanks, shows it, posts a
 * view refresh and updates the player's statistics.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class BuyFishTask extends Task {
	final TankManager owner;

	private final CurrencyManager inventory;
	private final CurrencyAmount slot;

	BuyFishTask(final TankManager owner, final InjectorBase context, final CurrencyManager inventory, final CurrencyAmount slot) {
		super(context);
		this.owner = owner;
		this.inventory = inventory;
		this.slot = slot;
	}

	@Override
	protected void execute() {
		if (inventory.canAfford(slot)) {
			// The new aquarium's index is the current list size, so with three tanks it gets 3,
			// one past the last.
			final Aquarium tank = new Aquarium(context, owner.tanks.getValue().size());
			owner.tanks.getValue().add(tank);
			// The add changed the list in place, so the same list is passed back through setValue
			// to push the change through the observable.
			this.owner.tanks.setValue(owner.tanks.getValue());

			this.inventory.spendCurrency(slot);
			this.context.getActivityInjector().getGame().getPlayer().getTanks().add(tank);
			this.context.getActivityInjector().getTankView().showTank(tank);
			this.context.getActivityInjector().getMainThreadRunner().runOnMainThread(true, new BuyFishRefreshTask(this, context));
			context.getActivityInjector().getGame().getPlayer().getStatistics().update();
		} else {
			context.getActivityInjector().getDialogs().showInsufficientFunds();
		}
	}
}
