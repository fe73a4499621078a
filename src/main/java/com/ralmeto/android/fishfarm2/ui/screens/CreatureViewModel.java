/*
 * Presents one fish in its tank to a creature screen. Text getters pass the fish data's state
 * objects to their describe methods along with the injector. Number getters read the fish data or
 * a FishRates built once in the constructor. Navigation methods return a fresh view model for
 * another fish of the same tank instead of changing this one. Action methods check the player's
 * wallet, show dialogs, or hand work to the fish transfer, overlay or creature screen, running the
 * caller's Task where one is passed.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishRates;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;

public class CreatureViewModel extends EmptyItem {
	/**
	 * Package-private so that EditCreatureCallback can read the fish and its tank.
	 */
	FishEntity item;
	Aquarium tank;
	private FishRates detail;

	public CreatureViewModel(Aquarium tank, FishEntity item) {
		this.item = item;
		this.tank = tank;
		// The rates object is created once here, and this model keeps using that same FishRates.
		this.detail = new FishRates(this.item);

	}

	public boolean hasMultipleItems() {
		return tank.getFishes().getValue().size() > 1;
	}

	public boolean hasItems() {
		return tank.getFishes().getValue().size() > 0;
	}
	
	public CreatureViewModel previousItem() {
		return new CreatureViewModel(tank, tank.getPreviousFish(this.item));
	}

	/**
	 * If the fish has left the tank, this picks the tank's first fish, or keeps the gone fish when
	 * the tank is empty; if the fish is still there, it moves on to the tank's next fish. For
	 * example, removing the shown fish a from [a, b] leaves [b], so the result is b.
	 */
	public CreatureViewModel reselectItem() {
		FishEntity selectedItem = this.item;
		if (!tank.getFishes().getValue().contains(this.item)) {
			if (tank.getFishes().getValue().size() > 0) selectedItem = tank.getFishes().getValue().get(0);
		} else {
			selectedItem = tank.getNextFish(this.item);
		}
		return new CreatureViewModel(tank, selectedItem);
	}

	/**
	 * An incubating egg gets a plain egg title until the see-egg unlock is owned, and after that a
	 * title with the fish label. A selected fish gets the gift-name text, and any other fish shows
	 * its label.
	 */
	public String getTitle(InjectorBase injector) {
		if (this.item.getFishData().isIncubating()) {
			if (!injector.getResourceLoader().getGameData().getUnlocks().hasSeeEggResult()) return UiTextFormatter.eggTitleText(injector);
			else return UiTextFormatter.eggTitleCanBeSeenText(injector, item.getLabel());
		}
		
		if (this.item.isSelected()) return UiTextFormatter.editCreaturesNameGiftText(injector,
				item.getLabel());
		return item.getLabel();
	}
	
	public String getDescription(InjectorBase injector) {
		return this.item.getFishData().getCollectState().describe(injector, this.item.getFishData().getWaitTime());
	}
	public String getSubtitle(InjectorBase injector) {
		return this.item.getFishData().getProductType().describe(injector, this.item.getFishData().getProductValue());
	}

	public void handleTap(InjectorBase injector, Task task) {
		// Branches on the product type: each of the two not-ready states only shows its dialog,
		// notPlayable does nothing, and every other state runs the task if one was given.
		if (this.item.getFishData().getProductType() == CollectState.notReadyUnhappy) {
			injector.getActivityInjector().getDialogs().showNotReadyUnhappy();
		} else if (this.item.getFishData().getProductType() == CollectState.notReadyWait) {
			injector.getActivityInjector().getDialogs().showNotReadyWait();
		} else if (this.item.getFishData().getProductType() != CollectState.notPlayable) { 
			if (task != null) task.run();
		}
	}

	public String getHint(InjectorBase injector) {
		return this.item.getFishData().getFoodState().describe(injector, this.item.getFishData().getFood());
	}
	
	public String getTooltip(InjectorBase injector) {
		return this.item.getFishData().getLifeStage().describe(injector, this.item.getFishData().getRate());
	}

	public String getName() {
		return this.item.getName();
	}

	public void setName(String name) {
		this.item.setName(name);
	}
	
	/**
	 * getImage, getBadge, getBanner and getFooter return the current, hunger, food and extra
	 * costs, in that order.
	 */
	public CurrencyAmount getImage() {
		return this.item.getCurrentCost();
	}	
	
	public CurrencyAmount getBadge() {
		return this.item.getHungerCost();
	}	
	
	public FishReadiness getCreatureType() {
		return this.item.getFishData().getCollectState();
	}

	public CurrencyAmount getBanner() {
		return this.item.getFoodCost();
	}	
	
	public CurrencyAmount getFooter() {
		return this.item.getExtraCost();
	}	
	
	public int getLevel() {
		return item.getStats().getLevel();
	}

	/**
	 * getMinSlots, getMaxSlots, getFreeSlots and getTotalSlots return the growth, happiness, food
	 * and max percents from FishRates; getCount and getSlots both return its full scale.
	 */
	public int getMinSlots() {
		return detail.getGrowthPercent();
	}

	public int getMaxSlots() {
		return detail.getHappinessPercent();
	}

	public LifeStage getAttributes() {
		return item.getFishData().getLifeStage();
	}
	
	public int getCount() {
		return detail.getFullScale();
	}	
	
	public int getScaledValue() {
		// Truncates rather than rounds; happiness 0.25 with a full scale of 10 gives 2.
		return (int) (item.getFishData().getHappiness() * detail.getFullScale());
	}
	
	public int getPercent() {
		// Truncates toward zero; happiness 0.999 gives 99, not 100.
		return (int) (item.getFishData().getHappiness() * 100);
	}
	
	public float getRatio() {
		return item.getFishData().getHappiness();
	}
	
	public int getSlots() {
		return detail.getFullScale();
	}
	
	public int getFreeSlots() {
		return detail.getFoodPercent();
	}
	
	public int getTotalSlots() {
		return detail.getMaxPercent();
	}
	
	public float getFraction() {
		return item.getStats().getIncubationHours();
	}
	
	/**
	 * Each call creates a new list item.
	 */
	public CreatureListItem createCreatureItem() {
		return new CreatureListItem(this.item);
	}
	
	public boolean isTankFull() {
		return this.tank.isFishFull();
	}
	public boolean isLocked() {
		return this.item.getFishData().isIncubating();
	}
	
	public boolean isBusy() {
		return this.item.getFishData().isCollectable();
	}
	
	/**
	 * Starts feeding only if the wallet can afford the food cost; otherwise it shows the
	 * not-enough-money dialog and leaves the fish alone.
	 */
	public void tryRemoveLeft(InjectorBase activity) {
		if (activity.getActivityInjector().getGame().getPlayer().getWallet().canAfford(this.item.getFoodCost()))  {
			this.item.beginFeeding();
		} else {
			activity.getActivityInjector().getDialogs().showNotEnoughMoney();
		}
	}
	
	/**
	 * Makes the same check against the extra cost, then starts idling.
	 */
	public void tryRemoveRight(InjectorBase activity) {
		if (activity.getActivityInjector().getGame().getPlayer().getWallet().canAfford(this.item.getExtraCost()))  {
			this.item.beginIdle();
		} else {
			activity.getActivityInjector().getDialogs().showNotEnoughMoney();
		}
	}
	
	public void openCreature(InjectorBase activity, Task task) {
		activity.getActivityInjector().getGame().getWorld().getCreatureScreen().start(activity, this.item, task);
	}	

	/**
	 * Asks for confirmation, passing the current cost and the selected flag. The
	 * EditCreatureCallback given to the dialog removes the fish from this tank and then runs the
	 * task.
	 */
	public void startEditCreature(InjectorBase game, Task task) {
		game.getActivityInjector().getDialogs().showConfirm(this.getImage(), this.item.isSelected(), new EditCreatureCallback(this, game, game, task), null, null, ScreenType.editcreature);
	}

	public void moveToTank(InjectorBase game, Aquarium tank) {
		game.getActivityInjector().getGame().getPlayer().getFishTransfer().moveFishBetweenTanks(this.tank, tank, this.item);
	}
	
	/**
	 * True only for an allowed tank that is not the fish's current tank, compared by reference.
	 */
	public boolean canMoveTo(Aquarium tank) {
		return isAllowedIn(tank) && !(isCurrentTank(tank));
	}
	
	public boolean isAllowedIn(Aquarium tank) {
		return this.item.isLocationAvailable(tank);
	}
	
	public boolean isCurrentTank(Aquarium tank) {
		return tank == this.tank;
	}

	/**
	 * An incubating egg whose result can't be seen yet gets the generic egg drawable at thumbnail
	 * size; any other fish uses its economy's own resources.
	 */
	public ThumbnailKey createThumbnail(InjectorBase context) {
		boolean isClosedEgg = this.item.getFishData().isIncubating() && !context.getResourceLoader().getGameData().getUnlocks().hasSeeEggResult();
		return isClosedEgg ? new ImageKey(R.drawable.eggthumb, context.getMainScreenHolder().getThumbnailSize()).toImageRequest(context) : this.item.getEconomy().getResources();
	}

	public void showDetails(InjectorBase game, Task task) {
		game.getActivityInjector().getOverlay().show(this.item.getEconomy(), true, task, false);
	}

	/**
	 * Differs from showDetails only in passing true as the overlay's last argument.
	 */
	public void showDetailsAlt(InjectorBase game, Task task) {
		game.getActivityInjector().getOverlay().show(this.item.getEconomy(), true, task, true);
		
	}
}
