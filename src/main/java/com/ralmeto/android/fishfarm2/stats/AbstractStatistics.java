/*
 * Defines the base of the statistics trackers: a lifecycle participant that holds the injector
 * host and declares abstract event hooks and abstract totals. The lifecycle methods are empty
 * defaults. The add and remove overloads are concrete adapters that forward a placement or removal
 * straight to one hook, so a subclass that implements the hooks handles both entry points.
 */
package com.ralmeto.android.fishfarm2.stats;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;

public abstract class AbstractStatistics implements Lifecycle {
	
	/**
	 * Kept for subclasses, which reach the activity injector and its session through it; the base
	 * class itself never reads it.
	 */
	protected InjectorBase host;
	
	public AbstractStatistics(InjectorBase host) {
		super();
		this.host = host;
	}
	
	/**
	 * The four lifecycle hooks do nothing here, so a subclass overrides only those it needs.
	 */
	@Override
	public void initialize() {
		//nothing
	}
	
	@Override
	public void reset() {
		//nothing		
	}
	
	@Override
	public void suspend() {
		//nothing
	}
	
	@Override
	public void reload() {
		//nothing
	}
	
	// Tracking
	
	public abstract void onFishSpotted(FishEntity fish);
	
	public abstract void onFishSold(FishEntity fish);
	
	public abstract void onFishCaught(FishEntity fish);

	public abstract void onDip(DecoInstance instance);
	
	public abstract void onBreed(BackgroundController controller);
	
	public abstract void onGrow(GravelItem gravelItem);
	
	public abstract void onAdultCaught(FishEntity fish);
	
	public abstract void onBaitSold(DecoInstance instance);
	
	public abstract void onBuy(BackgroundController controller);
	
	public abstract void onGearBought(GravelItem gravelItem);

	// The tank manager's names: what it places in a tank was bought, what it takes out was sold.

	public void add(GravelItem gravelItem) {
		// Forwards to onGrow, while remove below sends the same type to onGearBought; changing
		// which hook an adapter calls changes which counters and wallets a subclass updates.
		onGrow(gravelItem);
	}

	public void remove(GravelItem gravelItem) {
		onGearBought(gravelItem);
	}

	public void add(BackgroundController controller) {
		onBreed(controller);
	}

	public void remove(BackgroundController controller) {
		onBuy(controller);
	}

	public void add(DecoInstance instance) {
		onDip(instance);
	}

	public void remove(DecoInstance instance) {
		onBaitSold(instance);
	}

	public void addFish(FishEntity fish) {
		// Creature placements go to onFishCaught and removals to onAdultCaught, not to onFishSold
		// or onFishSpotted.
		onFishCaught(fish);
	}

	public void removeFish(FishEntity fish) {
		onAdultCaught(fish);
	}
	
	//GIFTS
	
	public abstract boolean onGiftReceived(PendingGift pg);
	
	//PREMIUM
	
	public abstract void onPremiumPurchase(SubscriptionTier tier);
	
	/**
	 * The three FriendList hooks take the same type, so only the method called tells a subclass
	 * which event happened.
	 */
	public abstract void onFishUnlocked(FriendList kind);
	
	public abstract void onDiscovery(FriendList kind);
	
	public abstract void onFishAdded(FriendList kind);	
	
	// Trophy events
	
	public abstract void onTrophyEarned(Aquarium aquarium);
	
	// Totals
	
	public abstract int getVisits();

	public abstract int getAdultCatchCount();
	
	public abstract int getTrophyPoints();
	
	public abstract int getCaughtIncome();
	
	public abstract int getFishSpeciesCount();
	
	public abstract int getItemPickups();
	
	public abstract int getActionTotal();
	
}
