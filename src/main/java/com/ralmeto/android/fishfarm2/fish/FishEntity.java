/*
 * Abstract base for a creature in an aquarium. It holds the location, a display name, a selection
 * flag, a lazily created movement object, a state object set by subclasses and an economy genome.
 * Wallet and point changes go to the player only when an activity injector exists. Save and load
 * work per cell (i, j): the static load picks Fish or Jelly from the stored kind, and the instance
 * load then restores the fields. setFishData must run before setWorld, load, save or any cost or
 * xp method, since they all dereference fishData.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.fishbody.FishVisualProvider;
import com.ralmeto.android.fishfarm2.steering.SteeredEntity;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;
import com.ralmeto.android.fishfarm2.jelly3.Jelly;

public abstract class FishEntity implements SaveWriter {

	/**
	 * The name list is shared by all instances and is read from resources when the first name is
	 * generated.
	 */
	private static String[] fishNames = null;

	private AbstractFish fishData;
	
	private boolean selected;
	
	private SteeredEntity movement;
	
	protected InjectorBase game;

	private Aquarium location;

	private String name;
	
	private BaseGenome economy;

	public FishEntity(final InjectorBase game, final Aquarium location, final BaseGenome economy) {
		super();
		this.game = game;
		this.location = location;
		// The name is generated in the constructor, so the game's resources and session random
		// source must already be usable.
		this.name = generateName();
		this.economy = economy;
	}

	protected void setFishData(AbstractFish fishData) {
		this.fishData = fishData;
	}

	public abstract FishKind getType();
	
	public FishModel getStats() {
		return economy.getFishData();
	}

	public Aquarium getWorld() {
		return location;
	}

	public Aquarium getAquarium() {
		return getWorld();
	}

	public Aquarium getLocation() {
		return getWorld();
	}
	
	public void setWorld(Aquarium aquarium) {
		this.location = aquarium;
		// Assigning an aquarium also calls hatch on the state object.
		this.fishData.hatch();
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		// Names longer than 20 characters keep their first 20; null is stored as is.
		if (name == null || name.length() <= 20) {
			this.name = name;
		} else {
			this.name = name.substring(0, 20);
		}
	}

	private String generateName() {
		if (fishNames == null) {
			fishNames = game.getStateHolder().getResources().getStringArray(R.array.fishNames);
		}
		// Picks a uniformly random index from the session generator, so 30 names give an index
		// from 0 to 29.
		return fishNames[game.getSessionState().nextInt(fishNames.length)];
	}

	@Override
	public void load(ValueStore valueStore, Object... parameters) {
		// The first two parameters are the cell coordinates and must be boxed Integers, or the
		// cast throws.
		int i = (int) parameters[0];
		int j = (int) parameters[1];

		setSelected(valueStore.getBoolean(SaveData.cellIKey(game, i, j), false));

		// A missing saved name loads as an empty string rather than a newly generated name.
		setName(valueStore.getString(SaveData.cellNKey(game, i, j), ""));
		fishData.load(valueStore, i, j);
		getEconomy().load(valueStore, i, j);
	}

	@Override
	public void save(PersistentStore persistentStore, Object... parameters) {
		int i = (int) parameters[0];
		int j = (int) parameters[1];

		// The kind is stored as an ordinal, so reordering FishKind changes what saved cells load
		// as.
		persistentStore.putInt(SaveData.cellTKey(game, i, j), getType().ordinal());
		persistentStore.putString(SaveData.cellNKey(game, i, j), getName());
		persistentStore.putBoolean(SaveData.cellIKey(game, i, j), isSelected());
		fishData.save(persistentStore, i, j);
		getEconomy().save(persistentStore, i, j);
	}
	
	// Creates a fish or a jelly depending on the stored kind of the cell.
	public static FishEntity load(InjectorBase game, Aquarium aquarium, ValueStore valueStore, Object... parameters) {
		int i = (int) parameters[0];
		int j = (int) parameters[1];

		// A missing kind defaults to fish; any stored kind other than fish creates a Jelly.
		int fishType = valueStore.getInt(SaveData.cellTKey(game, i, j), FishKind.fish.ordinal());
		return FishKind.values()[fishType] == FishKind.fish ? new Fish(game, aquarium) : new Jelly(game, aquarium);
	}

	public AbstractFish getStatus() {
		return getFishData();
	}

	public AbstractFish getState() {
		return getFishData();
	}

	public AbstractFish getFishData() {
		return this.fishData;
	}

	public RenderCallbacks getPathTarget() {
		return getMovement();
	}
	
	/**
	 * queueFeed pays the economy's price, while queueHunger pays the fish data's default price and
	 * passes the classicCost flag to pay.
	 */
	public void queueFeed() {
		if (game.hasActivityInjector()) {
			game.getActivityInjector().getGameSession().getPlayer().getWallet().pay(getHungerCost());
		}
	}
	
	public void queueHunger(boolean classicCost) {
		if (game.hasActivityInjector()) {			
			game.getActivityInjector().getGameSession().getPlayer().getWallet().pay(getSleepCost(), classicCost);
		}
	}

	public void queueWithdraw() {
		if (game.hasActivityInjector()) {
			game.getActivityInjector().getGameSession().getPlayer().getWallet().earn(getCurrentCost());
		}
	}
	
	public double getGrowthAmount() {
		FishModel fishStats = getStats();
		double toNextLevel = 0;
		// Below 1 the amount scales linearly, so a value of 0.5 gives half of
		// levelToScale(priority); from 1 up, a value of 2.3 rounds up to level 3 and gives scale
		// plus 2 times bonus.
		if (fishStats.getCurrentValue() < 1) {
			toNextLevel = ExperienceCurve.levelToScale(fishStats.getPriority()) * fishStats.getCurrentValue();
		} else {
			int level = (int) Math.ceil(fishStats.getCurrentValue());
			toNextLevel = ExperienceCurve.levelToScale(fishStats.getPriority()) + (level - 1) * ExperienceCurve.levelToBonus(fishStats.getPriority());
		}
		return toNextLevel;
	}
	
	public void giveBonusCoins() {
		if (game.hasActivityInjector()) {
			// Grants at least 2 points plus the rules' bonus base; a growth amount of 20 gives
			// ceil(4) = 4 plus the base.
			game.getActivityInjector().getGameSession().getPlayer().addPoints(Math.max((int) Math.ceil(getGrowthAmount() * 0.2), 2) + game.getResourceLoader().getRules().getFishRules().getBonusBase());
		}
	}
	
	public void giveXp() {
		if (game.hasActivityInjector()) {
			game.getActivityInjector().getGameSession().getPlayer().addPoints(computeXp());
		}
	}

	private int computeXp() {
		// An incubating creature gives 0 xp; otherwise a growth amount of 20 at growth 0.5 gives
		// ceil(20 * 0.8 * 0.5) = 8.
		if (fishData.isIncubating()) {
			return 0;
		} else {
			return (int) Math.ceil(getGrowthAmount() * 0.8  * fishData.getGrowth());
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public CurrencyAmount getFoodCost() {
		return getStats().getRemainingCost(fishData.getGrowth());
	}
	
	public CurrencyAmount getExtraCost() {
		CurrencyAmount extraCost;
		if (fishData.getGrowth() < 1) {
			// Charges cowries per four hours of rate time, rounded up with a minimum of 1; 36000
			// seconds gives 2.5, so 3 cowries.
			float points = fishData.getRate().getTotalSeconds() / 3600f / 4f;
			extraCost = new CowryAmount(Math.max((int) Math.ceil(points), 1));
		} else {
			extraCost = new CoinAmount(0L);
		}
		return extraCost;
	}
	
	public CurrencyAmount getHungerCost() {
		return getEconomy().getPrice();
	}
	
	public CurrencyAmount getSleepCost() {
		return getEconomy().getFishData().getDefaultPrice();
	}
	
	public void tickGrowth() {
		this.fishData.startWaitTimer();
	}
	
	private void queueFoodCost() {
		if (game.hasActivityInjector()) {
			game.getActivityInjector().getGameSession().getPlayer().getWallet().pay(getFoodCost());
		}
	}
	
	private void queueExtraCost() {
		if (game.hasActivityInjector()) {
			game.getActivityInjector().getGameSession().getPlayer().getWallet().pay(getExtraCost());
		}
	}

	/**
	 * The food cost is read from the current growth before matureNow runs.
	 */
	public void beginFeeding() {
		queueFoodCost();
		this.fishData.matureNow();
	}

	public void beginIdle() {
		// The extra cost is likewise read before reset changes the state.
		queueExtraCost();
		this.fishData.reset();
	}
	
	public CurrencyAmount getCurrentCost() {
		// The value is zero while the creature is selected or incubating; otherwise it is
		// interpolated from growth.
		return isSelected() ? new CoinAmount(0) : (fishData.isIncubating() ? new CoinAmount(0) : getEconomy().getFishData().interpolateCost(fishData.getGrowth()));
	}

	protected abstract SteeredEntity createMovement();

	public SteeredEntity getMovement() {
		// Created on first use; clearMovement drops it so that the next call creates a new one,
		// and hasMovement checks without creating.
		if (movement == null) {
			movement = createMovement();
		}
		return movement;
	}
	
	public FishVisualProvider getMovementHandler() {
		// The cast requires the subclass's movement to implement FishVisualProvider.
		return (FishVisualProvider) getMovement();
	}

	public boolean hasMovement() {
		return movement != null;
	}

	public void clearMovement() {
		this.movement = null;
	}

	public abstract boolean isEnabled();
	
	public boolean canAffordCost(WaterType waterType) {
		return getEconomy().getFishData().hasTrait(waterType);
	}
	
	public boolean isLocationAvailable(Aquarium location) {
		return getEconomy().getFishData().hasFishTrait(location);
	}

	public boolean isActive() {
		return getEconomy().isLocked();
	}

	public abstract String getLabel();

	public String getTitle() {
		return getEconomy().getName();
	}
	
	public TextureKey[] getAchievements() {
		return getEconomy().getGenes();
	}
	
	public boolean isBlocked() {
		return getEconomy().isAvailable();
	}

	public abstract BaseGenome getEconomy();

	public Fish asFish() {
		return (Fish) this;
	}

	public boolean isFeedingOrEditing() {
		if (game.hasActivityInjector()) {
			ScreenMode screenMode = (ScreenMode) game.getResourceLoader().getGame().getScreenMode().getValue();
			// Because && binds tighter than ||, feed mode counts only for a creature that is not
			// incubating, while edit mode always counts.
			if (screenMode == ScreenMode.feed && !fishData.isIncubating()
					|| screenMode == ScreenMode.edit) {
				return true;
			}
		}
		return false;
	}
}
