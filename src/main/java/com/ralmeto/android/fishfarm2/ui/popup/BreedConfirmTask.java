/*
 * Runs when the player confirms the breeding purchase. If the wallet covers the offspring's hunger
 * cost, it applies the offspring's economy, puts the fish into the selected tank, then clears the
 * popup's parents and refreshes its view. It then records the fish in statistics and the event log
 * and completes the breeding progress. A short wallet shows the not-enough-money dialog instead.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.task.Task;

class BreedConfirmTask extends Task {
	final BreedClickListener listener;
	private final FishEntity offspring;

	BreedConfirmTask(BreedClickListener listener, InjectorBase injector, FishEntity offspring) {
		super(injector);

		this.listener = listener;
		this.offspring = offspring;
	}

	@Override
	protected void execute() {

		// The parents may have been cleared while the confirmation was open, so they are checked
		// again, and the task does nothing if either slot is empty.
		if(listener.popup.firstParent == null || listener.popup.secondParent == null)
			return;

		if(!context.getActivityInjector().getGame().getPlayer().getWallet().canAfford(offspring.getHungerCost())) {
			context.getActivityInjector().getDialogs().showNotEnoughMoney();
			return;
		} else {
			// The close-breed setting is read before any change is made. It decides both whether
			// the success dialog appears and whether the popup closes after its state is
			// refreshed.
			boolean closeScreen = (Boolean) context.getResourceLoader().getServices().getSettings().getSetting(SettingItem.closeBreed).getValue();

			context.getActivityInjector().getEconomyManager().apply(
					offspring.getEconomy(),
					true,
					null,
					false);
			((Provider) context.getActivityInjector().getGame().getWorld().getTanks().getSelection().get()).getValue().addFish(offspring);
			offspring.queueFeed();
			offspring.giveBonusCoins();

			if(!closeScreen)
				context.getActivityInjector().getDialogs().showBreedSuccess();

			// The parents' breed wait (tickGrowth) starts while they are still referenced. They are cleared only
			// afterwards, and then the preview and state are refreshed in the usual order.
			listener.popup.firstParent.tickGrowth();
			listener.popup.secondParent.tickGrowth();
			listener.popup.secondParent = null;
			listener.popup.firstParent = null;

			listener.popup.updatePreview();
			listener.popup.updateState();

			if(closeScreen)
				context.getActivityInjector().getPopupManager().closeCurrent();

			context.getActivityInjector().getGame().getPlayer().getStatistics().onFishSpotted(offspring);

			context.getResourceLoader().getServices().getEventLog().logBred(offspring);
			context.getActivityInjector().getGame().getPlayer().getBreedingProgress().complete();
		}
	}

}
