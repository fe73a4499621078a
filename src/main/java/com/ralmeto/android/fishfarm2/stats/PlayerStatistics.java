/*
 * Keeps the player's persistent statistics: int counters, per-source spend and earnings wallets,
 * sets of keys and trophy points, all written to and read back from a key-value store under fixed
 * keys. Event hooks are reached directly, through the base adapters or through the alias methods
 * near the end. They bump a counter, add a price or cost to a source wallet and to the matching
 * other wallet, and many then flag the save session's dirty set. The getters supply the counts
 * that achievements compare, update() starts that check, and onTrophyEarned also pushes its new
 * total to the trophy board.
 */
package com.ralmeto.android.fishfarm2.stats;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;

import java.util.HashSet;

public class PlayerStatistics extends AbstractStatistics implements SaveWriter {
	
	// SAVED PROPERTIES ----------------------------------
	
	private long standardEvents;
	/**
	 * Per-tier counts bumped by onPremiumPurchase: premium1 and premium2 each have a counter, and
	 * any other tier goes to standardEvents.
	 */
	private long premium1Events;
	private long premium2Events;
	
	/**
	 * Each counter grows once per call of its hook, for example catchCount in onFishCaught and
	 * caughtCount in onAdultCaught; being ints, they wrap to negative past Integer.MAX_VALUE.
	 */
	private int catchCount = 0;
	private int dipCount = 0;
	private int breedCount = 0;
	private int growCount = 0;	
	private int caughtCount = 0;
	private int disposedCount = 0;
	private int buyCount = 0;
	private int gearBoughtCount = 0;
	private int adultCatchCount = 0;
	
	/**
	 * Each spend hook adds one amount to its own wallet and the same amount to moneyFromOther:
	 * onBreed to moneyFromBait, onFishSpotted to moneyFromBreeding, onFishCaught to
	 * moneyFromCatches, onDip to moneyFromDistance and onGrow to moneyFromGrowth.
	 */
	private Wallet moneyFromCatches = new Wallet();
	private Wallet moneyFromDistance = new Wallet();
	private Wallet moneyFromBait = new Wallet();
	private Wallet moneyFromGrowth = new Wallet();
	private Wallet moneyFromBreeding = new Wallet();
	private Wallet moneyFromOther = new Wallet();
	
	/**
	 * Earnings follow the same pattern: onAdultCaught, onBaitSold, onBuy and onGearBought add to
	 * earnedFromCatches, earnedFromDistance, earnedFromBait and earnedFromGrowth in turn, each
	 * also to earnedFromOther, while recordOfferReward adds to earnedFromOther alone.
	 */
	private Wallet earnedFromCatches = new Wallet();
	private Wallet earnedFromDistance = new Wallet();
	private Wallet earnedFromBait = new Wallet();
	private Wallet earnedFromGrowth = new Wallet();
	private Wallet earnedFromOther = new Wallet();

	private int bonusCount = 0;	
	private int catchHits = 0;	
	private int caughtIncome = 0;
	private HashSet<String> fishSpecies = new HashSet<String>();
	private int seenItemCount = 0;
	private int itemPickups = 0;
	private int newRecords = 0;
	private int discoveries = 0;
	
	/**
	 * recordIds decides whether a gift is new; seenTitles and discoveredFish sit beside
	 * seenItemCount and discoveries, which grow on every call even for a key already present, so a
	 * counter can exceed its set's size.
	 */
	private HashSet<String> recordIds = new HashSet<String>();
	private HashSet<String> seenTitles = new HashSet<String>();
	private HashSet<String> recordFish = new HashSet<String>();
	private HashSet<String> discoveredFish = new HashSet<String>();
	
	
	private int trophyPoints = 0;
	
	// -------------------------------------------

	public PlayerStatistics(InjectorBase host) {
		super(host);
	}
	
	// ---------------------------------------

	@Override
	public void load(ValueStore store, Object... params) {
		
		
		// Each key here must equal the one used in save; the store returns the default of 0 for a
		// key it lacks, which resets that counter.
		standardEvents = store.getLong("ST.FSE", 0);
		premium1Events = store.getLong("ST.F1E", 0);
		premium2Events = store.getLong("ST.F2E", 0);
		
		catchCount = store.getInt("ST.CP", 0);
		dipCount = store.getInt("ST.DIP", 0);
		breedCount = store.getInt("ST.BP", 0);
		growCount = store.getInt("ST.GP", 0);
		caughtCount = store.getInt("ST.CS", 0);
		disposedCount = store.getInt("ST.DIS", 0);
		buyCount = store.getInt("ST.BS", 0);
		gearBoughtCount = store.getInt("ST.GS", 0);
		adultCatchCount = store.getInt("ST.ACS", 0);

		// Wallets and string sets go through SaveData with the caller's params passed on as given,
		// mirroring the save calls.
		moneyFromCatches = SaveData.loadCurrencyPair("ST.MSC", 0, 0, store, params);
		moneyFromDistance = SaveData.loadCurrencyPair("ST.MSDI", 0, 0, store, params);
		moneyFromBait = SaveData.loadCurrencyPair("ST.MSB", 0, 0, store, params);
		moneyFromGrowth = SaveData.loadCurrencyPair("ST.MSG", 0, 0, store, params);
		moneyFromBreeding = SaveData.loadCurrencyPair("ST.MSBR", 0, 0, store, params);
		moneyFromOther = SaveData.loadCurrencyPair("ST.MSO", 0, 0, store, params);

		earnedFromCatches = SaveData.loadCurrencyPair("ST.MEC", 0, 0, store, params);
		earnedFromDistance = SaveData.loadCurrencyPair("ST.MEDI", 0, 0, store, params);
		earnedFromBait = SaveData.loadCurrencyPair("ST.MEB", 0, 0, store, params);
		earnedFromGrowth = SaveData.loadCurrencyPair("ST.MEG", 0, 0, store, params);
		earnedFromOther = SaveData.loadCurrencyPair("ST.MEO", 0, 0, store, params);
		
		bonusCount = store.getInt("ST.CB", 0);
		catchHits = store.getInt("ST.CH", 0);
		caughtIncome = store.getInt("ST.CIF", 0);
		fishSpecies = SaveData.loadStringSet("ST.FW", store, params);
		seenItemCount = store.getInt("ST.GIS", 0);
		itemPickups = store.getInt("ST.GIP", 0);
		newRecords = store.getInt("ST.GR", 0);
		discoveries = store.getInt("ST.GD", 0);
		
		seenTitles = SaveData.loadStringSet("ST.SGT", store, params);
		recordFish = SaveData.loadStringSet("ST.GRF", store, params);
		recordIds = SaveData.loadStringSet("ST.GRI", store, params);
		discoveredFish = SaveData.loadStringSet("ST.GDF", store, params);
		
		trophyPoints = store.getInt("ST.TP", 0);

		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();			

	}

	@Override
	public void save(PersistentStore store, Object... params) {
		
		// Writes under the same keys that load reads, so a new statistic needs an identical key in
		// both methods.
		store.putLong("ST.FSE", standardEvents);
		store.putLong("ST.F1E", premium1Events);
		store.putLong("ST.F2E", premium2Events);
		
		store.putInt("ST.CP", catchCount);
		store.putInt("ST.DIP", dipCount);
		store.putInt("ST.BP", breedCount);
		store.putInt("ST.GP", growCount);
		store.putInt("ST.CS", caughtCount);
		store.putInt("ST.DIS", disposedCount);
		store.putInt("ST.BS", buyCount);
		store.putInt("ST.GS", gearBoughtCount);
		store.putInt("ST.ACS", adultCatchCount);			
		
		SaveData.saveCurrencyPair("ST.MSC", moneyFromCatches, store, params);
		SaveData.saveCurrencyPair("ST.MSDI", moneyFromDistance, store, params);
		SaveData.saveCurrencyPair("ST.MSB", moneyFromBait, store, params);
		SaveData.saveCurrencyPair("ST.MSG", moneyFromGrowth, store, params);
		SaveData.saveCurrencyPair("ST.MSBR", moneyFromBreeding, store, params);
		SaveData.saveCurrencyPair("ST.MSO", moneyFromOther, store, params);

		SaveData.saveCurrencyPair("ST.MEC", earnedFromCatches, store, params);
		SaveData.saveCurrencyPair("ST.MEDI", earnedFromDistance, store, params);
		SaveData.saveCurrencyPair("ST.MEB", earnedFromBait, store, params);
		SaveData.saveCurrencyPair("ST.MEG", earnedFromGrowth, store, params);
		SaveData.saveCurrencyPair("ST.MEO", earnedFromOther, store, params);
		
		store.putInt("ST.CB", bonusCount);
		store.putInt("ST.CH", catchHits);
		store.putInt("ST.CIF", caughtIncome);
		SaveData.saveStringSet("ST.FW",fishSpecies, 50, store, params);
		store.putInt("ST.GIS", seenItemCount);
		store.putInt("ST.GIP", itemPickups);
		store.putInt("ST.GR", newRecords);
		store.putInt("ST.GD", discoveries);
		
		SaveData.saveStringSet("ST.SGT", seenTitles, 50, store, params);
		SaveData.saveStringSet("ST.GRF", recordFish, 50, store, params);
		SaveData.saveStringSet("ST.GRI", recordIds, 50, store, params);
		SaveData.saveStringSet("ST.GDF", discoveredFish, 50, store, params);
		
		store.putInt("ST.TP", trophyPoints);

		
	}

	// -------------------------------------------------

	@Override
	public void initialize() {
		// The lifecycle overrides only delegate to the empty base versions, so reset and suspend
		// leave every counter unchanged.
		super.initialize();
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void suspend() {
		super.suspend();
	}

	@Override
	public void reload() {
		super.reload();
	}	
	
	// Tracking

	
	@Override
	public void onBreed(BackgroundController controller) {
		breedCount++;
		
		// The field takes the Wallet that add returns; the background's price goes to
		// moneyFromBait and moneyFromOther.
		moneyFromBait = moneyFromBait.add(controller.getBackground().getPrice());
		moneyFromOther = moneyFromOther.add(controller.getBackground().getPrice());
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();	
	}
	
	@Override
	public void onFishSpotted(FishEntity fish) {
		bonusCount++;
		
		// getVisits reports bonusCount, so each spotting counts as a visit, and the hunger cost is
		// charged to moneyFromBreeding.
		moneyFromBreeding = moneyFromBreeding.add(fish.getHungerCost());
		moneyFromOther = moneyFromOther.add(fish.getHungerCost());
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();	
	}

	@Override
	public void onFishSold(FishEntity fish) {
		catchHits++;
		
		// catchHits grows on every call, but only an entity of kind fish is valued: it is
		// converted with asFish and its generated name is looked up in the session's coin values.
		// Only a positive value is added, so 30 raises caughtIncome by 30 while 0 changes nothing.
		if (fish.getType() == FishKind.fish) {
			
			Fish actualFish = fish.asFish();
			int fishvalue = this.host.getActivityInjector().getSessionHolder().getSaveSession().getCoinValues().coinValueOf(actualFish.generateName());
			
			if (fishvalue > 0) {
				caughtIncome += fishvalue;
				this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();	
			}
			
		}
		
	}

	@Override
	public void onFishCaught(FishEntity fish) {
		catchCount++;
		
		moneyFromCatches = moneyFromCatches.add(fish.getSleepCost());
		moneyFromOther = moneyFromOther.add(fish.getSleepCost());
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();
	
	}

	@Override
	public void onDip(DecoInstance instance) {
		
		dipCount++;
		
		// Uses the type's price, whereas onBaitSold uses the instance's own price.
		moneyFromDistance = moneyFromDistance.add(instance.getType().getPrice());
		moneyFromOther = moneyFromOther.add(instance.getType().getPrice());
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();
	
	}

	@Override
	public void onBaitSold(DecoInstance instance) {
		
		disposedCount++;
		
		earnedFromDistance = earnedFromDistance.add(instance.getPrice());
		earnedFromOther = earnedFromOther.add(instance.getPrice());
	
	}
	
	@Override
	public void onGrow(GravelItem item) {
		growCount++;

		moneyFromGrowth = moneyFromGrowth.add(item.getType().getPrice());
		moneyFromOther = moneyFromOther.add(item.getType().getPrice());
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();
		
	}

	@Override
	public void onAdultCaught(FishEntity fish) {
		// caughtCount and both earnings wallets change on every call; only an adult life stage
		// also bumps adultCatchCount, and the dirty set is flagged only in that branch.
		caughtCount++;
		
		earnedFromCatches = earnedFromCatches.add(fish.getCurrentCost());
		earnedFromOther = earnedFromOther.add(fish.getCurrentCost());
		
		if (fish.getFishData().getLifeStage() == LifeStage.adult) {
			adultCatchCount++;
			this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();		
		}
		
	}
	
	@Override
	public void onBuy(BackgroundController controller) {
		buyCount++;
		
		earnedFromBait = earnedFromBait.add(controller.getBackground().getPrice());
		earnedFromOther = earnedFromOther.add(controller.getBackground().getPrice());
		
	}

	@Override
	public void onGearBought(GravelItem item) {
		gearBoughtCount++;		
		
		earnedFromGrowth = earnedFromGrowth.add(item.getType().getPrice());
		earnedFromOther = earnedFromOther.add(item.getType().getPrice());
		
	}

	@Override
	public boolean onGiftReceived(PendingGift gift) {
		// The sender's key is added to recordFish on every call, but a gift counts as new only
		// when its timestamp text is not yet in recordIds, so the same gift received twice returns
		// true then false and raises newRecords once.
		this.recordFish.add(gift.findFriend().getKey());
		
		boolean added = recordIds.add(gift.getTimestampText());
		
		if (added) {
			newRecords++;
		}
		
		return added;
	}
	
	@Override
	public void onPremiumPurchase(SubscriptionTier tier) {
		// A null tier throws NullPointerException at the switch; any tier other than premium1 and
		// premium2 counts as standard.
		switch (tier) {
		case premium1:
			premium1Events++;
			break;
		case premium2:
			premium2Events++;
			break;
		default:
			standardEvents++;
			break;
		}
	}

	@Override
	public void onFishUnlocked(FriendList type) {
		// The set keeps distinct keys while the counter grows on every call, so marking one key
		// twice leaves one entry and a count of 2.
		seenTitles.add(type.getKey());
		seenItemCount++;
	}

	@Override
	public void onDiscovery(FriendList type) {
		discoveredFish.add(type.getKey());
		discoveries++;
	}
	
	@Override
	public void onFishAdded(FriendList type) {
		// Only a key not yet in the set flags the dirty set; getFishSpeciesCount reads the set's
		// size.
		boolean added = fishSpecies.add(type.getKey());
		
		if (added) {
			this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();
		}
	}
	
	@Override
	public void onTrophyEarned(Aquarium aquarium) {
		trophyPoints++;
		
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();
		// The board receives the already incremented total, so starting from 0 the first trophy
		// sets it to 1.
		this.host.getActivityInjector().getTrophyBoard().setTrophyPoints(trophyPoints);
	}

	/**
	 * A feeding with the given food tier (PairingHelper); counted per tier.
	 */
	public void track(SubscriptionTier tier) {
		// Shares onPremiumPurchase's switch, so feedings and purchases land in the same three tier
		// counters.
		onPremiumPurchase(tier);
	}

	/**
	 * Cowries granted by an offerwall or a survey count as earned from other sources.
	 */
	public void recordOfferReward(int cowries) {
		// The count is wrapped in a CowryAmount and added only to earnedFromOther; no per-source
		// wallet changes.
		earnedFromOther = earnedFromOther.add(new CowryAmount(cowries));
		this.host.getActivityInjector().getSessionHolder().getSaveSession().getDirtySet().markDirty();
	}

	/**
	 * The rewarded videos' name for recordOfferReward.
	 */
	public void record(int cowries) {
		recordOfferReward(cowries);
	}

	/**
	 * The gift side of the statistics (reached as the gift store): the statistics themselves.
	 */
	public PlayerStatistics getInventory() {
		return this;
	}

	/**
	 * A received gift; false when it was counted before.
	 */
	public boolean addGift(PendingGift gift) {
		return onGiftReceived(gift);
	}

	/**
	 * A gift of this sender left the inbox.
	 */
	public void removeGift(FriendList sender) {
		// Goes to onDiscovery, so the sender's key enters discoveredFish and discoveries grows by
		// one.
		onDiscovery(sender);
	}

	/**
	 * A gift was sent to this friend.
	 */
	public void save(FriendList friend) {
		// Shares its name with the SaveWriter save but only forwards to onFishUnlocked, adding the
		// friend's key to seenTitles and bumping seenItemCount.
		onFishUnlocked(friend);
	}

	/**
	 * The counts changed (a purchase, a watched friend): the achievements are checked against them.
	 */
	public void update() {
		// Passes no counts along; the player's achievements run their own check.
		this.host.getActivityInjector().getPlayer().getAchievements().checkAchievements();
	}

	// The counts the achievements compare with their targets (AchievementManager.getThreshold).

	public int getSoldCount() {
		// Every creature sold ("ST.CS", counted by onAdultCaught).
		return caughtCount;
	}

	public int getCollectedCount() {
		// The collections completed.
		int completed = 0;
		// Counts complete collections on each call instead of storing a number, so the result is 0
		// when there are no collections or none is complete.
		for (Collection collection : this.host.getActivityInjector().getCollectionManager().getCollections().getValue()) {
			if (collection.isComplete()) {
				completed++;
			}
		}
		return completed;
	}

	public int getCustomerCount() {
		// Everything bought in the shop: creatures, decorations, backgrounds and gravel.
		return getActionTotal();
	}

	@Override
	public int getActionTotal() {
		// Sums the four spend counters, so 3 catches, 1 dip, 0 breeds and 2 grows give 6; removal
		// counters such as caughtCount are not included.
		return (catchCount + dipCount + breedCount + growCount);
	}


	
	@Override
	public int getVisits() {
		return bonusCount;
	}

	@Override
	public int getAdultCatchCount() {
		return adultCatchCount;
	}

	@Override
	public int getTrophyPoints() {
		return trophyPoints;
	}

	@Override
	public int getCaughtIncome() {
		return caughtIncome;
	}

	@Override
	public int getFishSpeciesCount() {
		return fishSpecies.size();
	}

	@Override
	public int getItemPickups() {
		return itemPickups;
	}

}
