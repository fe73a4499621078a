/*
 * Wraps one Decoration as a shop entry and answers what the shop rows ask of it: prices, level
 * requirement, name, water types, availability, icon and purchase. Checks that depend on game
 * state go through the injector passed in. They read the player's wallet and level and the
 * aquarium currently selected in the loaded data. getAvailability folds those checks into one
 * PurchaseStatus, and purchase adds a new DecoInstance to the selected aquarium.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;
import com.ralmeto.android.fishfarm2.wallet.XorInt;

import java.util.EnumSet;

public class DecoItemDescription extends PurchasableElement {

	private Decoration item;

	public DecoItemDescription(Decoration item) {
		this.item = item;
	}

	public Decoration getDecoItem() {
		return item;
	}

	public CurrencyAmount getBuyPrice() {
		return item.getPrice();
	}
	
	public boolean canAfford(InjectorBase injector) {
		return injector.getActivityInjector().getGame().getPlayer().getWallet()
				.canAfford(getBuyPrice());
	}
	
	public boolean isLevelReached(InjectorBase injector) {
		// True when the requirement is at most the player's decoded level: a requirement of 5
		// passes at level 5 and fails at level 4.
		return getLevelRequirement()
				<= ((XorInt) injector.getActivityInjector().getGame().getPlayer().getLevel().get()).decode();
	}


	/**
	 * Sell price comes from the decoration's computePrice, apart from the buy price taken from
	 * getPrice.
	 */
	public CurrencyAmount getSellPrice() {
		return item.computePrice();
	}
	
	public int getLevelRequirement() {
		return item.getPriority();
	}

	
	public String getName() {
		return item.getLabel();
	}

	public boolean isFullyFilled(InjectorBase injector) {
		// Fullness is judged by the selected aquarium's isFoodFull, and a full aquarium yields
		// fullyFilled in getAvailability.
		return getWaterEnvironment(injector).isFoodFull();
	}

	public EnumSet<WaterType> getWaterTypes() {
		return item.getFlags();
	}
	

	public PurchaseStatus getAvailability(InjectorBase injector) {
		// Checks run in a fixed order and the first failure wins: level, then fullness, then
		// funds, then water type. An unaffordable item in the wrong water reports notEnoughFunds.
		// An item above the player's level reports levelTooHigh whatever else holds.
		return isLevelReached(injector) ? 
				(isFullyFilled(injector) ? PurchaseStatus.fullyFilled 
						: !canAfford(injector) ?
						PurchaseStatus.notEnoughFunds : 
							!hasMatchingWater(injector) ? 
						PurchaseStatus.wrongWaterType 
					: PurchaseStatus.okay) 
				: PurchaseStatus.levelTooHigh;
	}

	public boolean hasMatchingWater(InjectorBase injector) {
		return item.hasFishTrait(getWaterEnvironment(injector));
	}

	public ThumbnailKey getIcon() {
		return item.getIcon();
	}
	
	private Aquarium getWaterEnvironment(InjectorBase injector) {
		// Each call reads the current selection: the selected entry is cast to Provider and its
		// value taken as the Aquarium.
		return ((Provider) injector.getResourceLoader().
				getData().getAquariums().getSelected().get())
				.getValue();
	}
	

	public void purchase(InjectorBase injector) {
		// The selected aquarium is read both to build the instance and to add it, so both calls
		// use the same aquarium only while the selection stays unchanged.
		DecoInstance deco = new DecoInstance(injector,
				getWaterEnvironment(injector), getDecoItem());

		injector.getActivityInjector().getGame()
				.getPlayer().getInhabitants().addAnimal(getWaterEnvironment(injector), deco);
	}
}
