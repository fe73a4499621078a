/*
 * Wraps one Background as a purchasable shop entry. Price, display name, required level and water
 * types come straight from the Background. Status checks read the player's wallet and level and
 * the active aquarium through the injector. getStatus folds these checks into one PurchaseStatus,
 * and purchase installs a new BackgroundController on the active tank and then charges the price.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.background.Background;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;

import java.util.EnumSet;

public class BackgroundDescription extends PurchasableElement {

	private Background backgroundItem;

	public BackgroundDescription(Background backgroundItem) {
		this.backgroundItem = backgroundItem;
	}

	/**
	 * This base price is both the amount checked by canAfford and the amount charged by purchase.
	 */
	public CurrencyAmount getCollectionItem() {
		return backgroundItem.getPrice();
	}
	
	public boolean canAfford(InjectorBase injector) {
		return injector.getActivityInjector().getGame().getPlayer().getWallet().canAfford(getCollectionItem());
	}

	public boolean isLevelReached(InjectorBase injector) {
		return getLevelRequired() <= ((XorInt) injector.getActivityInjector().getGame().getPlayer().getLevel().getValue()).decode();
	}
	

	public CurrencyAmount getCostCurrency() {
		return backgroundItem.getComputedPrice();
	}

	/**
	 * The background's priority serves as the minimum player level.
	 */
	public int getLevelRequired() {
		return backgroundItem.getPriority();
	}
	

		
	/**
	 * Checks run in a fixed order and the first one that fails decides the result: level, then
	 * same background, then funds, then water type. Example: a player below the required level
	 * gets levelTooHigh even when the background is already installed or unaffordable.
	 */
	public PurchaseStatus getStatus(InjectorBase injector) {
		return isLevelReached(injector) ? (hasSameGravel(injector) ? PurchaseStatus.backgroundGravelIsSame :(!canAfford(injector) ? PurchaseStatus.notEnoughFunds
				: (!isWaterTypeSupported(injector) ? PurchaseStatus.wrongWaterType : PurchaseStatus.okay))) : PurchaseStatus.levelTooHigh;
	}

	public String getDisplayName() {
		return backgroundItem.getDisplayName();
	}
	
	public EnumSet<WaterType> getWaterTypes() {
		return backgroundItem.getFlags();
	}

	public BackgroundController createPurchase(InjectorBase injector) {
		BackgroundController purchasedItem = new BackgroundController(injector, getTank(injector), backgroundItem);
		return purchasedItem;
	}

	/**
	 * The background is set on the tank before currency is spent, and no status is checked here.
	 * BuyClickListener only opens the dialog that leads here after getStatus returned okay.
	 */
	public void purchase(InjectorBase injector) {
		BackgroundController purchasedItem = createPurchase(injector);
		injector.getActivityInjector().getGame().getPlayer().getTankManager().setBackground(getTank(injector), purchasedItem);
		// The player pays the price that canAfford checked.
		injector.getActivityInjector().getGame().getPlayer().getWallet().spendCurrency(getCollectionItem());
	}

	public boolean isWaterTypeSupported(InjectorBase injector) {
		return backgroundItem.isAvailable(getTank(injector));
	}
	
	// True when the current tank already uses this background.
	public boolean hasSameGravel(InjectorBase injector) {
		// Matching is by background id, so a different Background object with the same id counts
		// as installed.
		BackgroundController bgCtrl = (BackgroundController) getTank(injector).getBackground().getValue();
		return (bgCtrl.getBackground().getId() == backgroundItem.getId());
	}

	public ThumbnailKey getCollectionTank() {
		return backgroundItem.createTextureRequest();
	}
	
	/**
	 * The active aquarium is looked up on every call, so each check follows the tank that is
	 * active at that moment.
	 */
	private Aquarium getTank(InjectorBase injector) {
		return ((Provider) injector.getResourceLoader().getModel().getAquariums().getActive().getValue()).getValue();
	}
}
