/*
 * Supplies a statistics tracker that keeps nothing: each event hook ignores its argument, each
 * total returns zero and onGiftReceived returns false. The inherited add and remove adapters
 * forward to these hooks, so they do nothing either, and the class can stand wherever an
 * AbstractStatistics is required but no counts should be kept.
 */
package com.ralmeto.android.fishfarm2.stats;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;

public class NullStatistics extends AbstractStatistics {



	/**
	 * The host goes only to the base class; no method here uses it.
	 */
	public NullStatistics(InjectorBase host) {
		super(host);
	}

	/**
	 * Every total is a constant zero, so repeated calls give the same result whatever events
	 * arrived before.
	 */
	@Override
	public int getAdultCatchCount() {
		return 0;
	}

	@Override
	public int getTrophyPoints() {
		return 0;
	}

	@Override
	public int getCaughtIncome() {
		return 0;
	}

	@Override
	public int getFishSpeciesCount() {
		return 0;
	}

	@Override
	public int getItemPickups() {
		return 0;
	}

	@Override
	public int getActionTotal() {
		return 0;
	}

	@Override
	public int getVisits() {
		return 0;
	}

	

	/**
	 * The hooks never touch their argument, so a null one passes without error.
	 */
	@Override
	public void onFishSpotted(FishEntity fish) {
		//nothing
	}

	@Override
	public void onFishSold(FishEntity fish) {
		//nothing;
	}

	@Override
	public void onFishCaught(FishEntity fish) {
		//nothing
	}

	@Override
	public void onDip(DecoInstance instance) {
		//nothing
	}

	@Override
	public void onBreed(BackgroundController controller) {
		//nothing
	}

	@Override
	public void onGrow(GravelItem gravelItem) {
		//nothing		
	}

	@Override
	public void onAdultCaught(FishEntity fish) {
		//nothing
	}

	@Override
	public void onBaitSold(DecoInstance instance) {
		//nothing
	}

	@Override
	public void onBuy(BackgroundController controller) {
		//nothing
	}

	@Override
	public void onGearBought(GravelItem gravelItem) {
		//nothing
	}

	/**
	 * False is what a tracker answers for a gift already counted, so to the caller every gift
	 * looks like a repeat.
	 */
	@Override
	public boolean onGiftReceived(PendingGift pg) {
		return false;
	}

	@Override
	public void onFishUnlocked(FriendList kind) {
		//nothing		
	}

	@Override
	public void onDiscovery(FriendList kind) {
		//nothing
	}

	@Override
	public void onFishAdded(FriendList kind) {
		//nothing
	}

	@Override
	public void onTrophyEarned(Aquarium aquarium) {
		//nothing		
	}

	@Override
	public void onPremiumPurchase(SubscriptionTier tier) {
		//nothing
	}


}
