/*
 * Simulates one fish's life as an egg that counts down incubation, then a hatchling that grows
 * while it has food until growth reaches 1, with happiness rising while fed and decaying while
 * starving. Each call to update(now) measures the time since the timestamp stored in age, advances
 * the countdowns and meters, then recomputes scale; addHours and reset move that timestamp back so
 * the next update absorbs the extra time. Incubating eggs take a random free position in their
 * aquarium. Slot and meters are persisted through load and save, keyed by grid coordinates passed
 * in extra, and subclasses supply base scale and collection behaviour.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFish implements SaveWriter
{
	/**
	 * Upper limit for the food timer: feed only tops up while food is below it, and
	 * getFoodFraction divides by it.
	 */
	private static final RemainingTime maxFood = new RemainingTime(8.0, 0.0, 0.0, 0.0);
	// Below 95% of the maximum food the fish counts as hungry
	private static final long hungryMillis = (long)(maxFood.getMillis() * 0.95f);
	/**
	 * Same threshold as hungryMillis, wrapped so getFoodState can compare with isBefore.
	 */
	private static final RemainingTime hungryAmount = new RemainingTime(hungryMillis);

	protected InjectorBase farm;
	protected FoodSeeker sprite;
	protected FishEntity entity;
	
	/**
	 * Holds the clock time of the last update rather than an elapsed lifetime; update subtracts it
	 * from the current time.
	 */
	private TimeValue age;
	private RemainingTime food;
	private float happiness;
	private RemainingTime waitTimer;
	private float growth;
	private RemainingTime collectTimer;
	private RemainingTime incubationTime;
	/**
	 * -1 means unassigned; getSlot assigns a slot lazily on first read.
	 */
	private int slot = -1;
	private float scale;
	private PairingHelper pathfinder;
	
	/**
	 * Reused buffer that minusInto fills with each update's elapsed time, so no new object is
	 * created per frame.
	 */
	private TimeValue frameDelta = new TimeValue(0);

	public AbstractFish(InjectorBase farm, FishEntity entity, LifeStage val)
	{
		this.farm = farm;
		this.entity = entity;

		this.age = new TimeValue(farm.getPreferences().getClock().getMillis());
		this.food = new RemainingTime(0); 
		// Non-eggs start at .55, just above the 0.5 line below which isUnhappy is true.
		this.happiness = val == LifeStage.egg ? 1f : .55f;
		this.waitTimer = new RemainingTime(0);
		this.growth = val == LifeStage.adult ? 1 : 0;
		this.collectTimer =
				val == LifeStage.adult ? computeRate() : new RemainingTime(0);
		this.incubationTime =
				val == LifeStage.egg ? new RemainingTime(entity.getEconomy().getRates().getIncubationHours(), 0, 0, 0) : new RemainingTime(0);
		
		// Only eggs draw a slot at once; other stages get one lazily through getSlot.
		if (val == LifeStage.egg)
		{
			assignSlot();
		}
		
		updateScale();
	}

	/**
	 * Only an egg that is still incubating redraws its slot; a hatched fish keeps its position.
	 */
	public void hatch()
	{
		if (isIncubating())
		{
			slot = -1;
			assignSlot();
		}
	}

	public int getSlot()
	{
		if (slot == -1) assignSlot();
		return slot;
	}
	
	protected void setSlot(int val)
	{
		slot = val;
	}

	/**
	 * Fraction of incubation elapsed, e.g. 24 incubation hours with 21600 s remaining gives 1 -
	 * 21600/86400 = 0.75; 1 once not incubating.
	 */
	public float getHatchProgress()
	{
		return isIncubating() ? 1
				- incubationTime.getTotalSeconds() / (entity.getEconomy().getRates().getIncubationHours() * 3600f) : 1;
	}
	
	// Picks a random slot not taken by another incubating egg in the same aquarium
	private void assignSlot()
	{
		Aquarium world = entity.getWorld();
		// Without a world the slot is left as it was, so a -1 makes getSlot try again on its next
		// call.
		if (world != null)
		{
			int cap =
					world.getSize().getValue().getCapacity(this.farm);
			List<Integer> free = new ArrayList<Integer>();
			for (int q = 0; q < cap; q++)
				free.add(q);
			
			for (FishEntity fish : world.getFishes().getValue())
			{
				if (fish.getFishData().isIncubating() && fish != entity)
				{
					// Integer.valueOf makes List.remove drop the matching value instead of
					// treating the slot number as an index.
					free.remove(Integer.valueOf(fish.getFishData().getSlot()));
				}
			}
			
			// When every slot is taken the egg falls back to slot 0, sharing it.
			if (free.size() == 0)
			{
				slot = 0;
			}
			else
			{
				slot =
						free.get(farm.getSessionState().nextInt(
								free.size()));
			}
		}
	}
	
	public RemainingTime getCollectTimer()
	{
		return collectTimer;
	}

	private void setCollectTimer(RemainingTime val)
	{
		collectTimer = val;
	}

	public float getGrowth()
	{
		return growth;
	}

	protected void setGrowth(float val)
	{
		growth = val;
	}

	public LifeStage getStage()
	{
		return getLifeStage();
	}

	/**
	 * Whether the species is a premium one (the catalog's isPremium).
	 */
	public boolean isJelly()
	{
		return entity.getEconomy().getFishData().isJelly();
	}

	/**
	 * Gives the creature the food of the pellet.
	 */
	public void setPairing(PairingHelper pellet)
	{
		feed(pellet);
	}

	public LifeStage getLifeStage()
	{
		// Stage is derived, not stored: egg while incubation time remains, hatched while growth is
		// below 1, adult otherwise.
		return isIncubating() ? LifeStage.egg : (growth < 1 ? LifeStage.hatched
				: LifeStage.adult);
	}

	public FishReadiness getCollectState()
	{
		// Checks run in priority order, so a running wait timer is reported even if the fish is
		// also too small or unhappy.
		return waitTimer.getTotalSeconds() > 0 ? FishReadiness.notReadyWait
				: (growth < 1 ? FishReadiness.notReadyTooSmall
						: (isUnhappy() ? FishReadiness.notReadyUnhappy : FishReadiness.ready));
	}

	/**
	 * How far the embryo inside the egg has grown.
	 */
	public float getStretch()
	{
		return getHatchProgress();
	}

	public Vector3 getPosition()
	{
		return entity.getWorld().getPanel().slotPosition(getSlot());
	}

	public boolean isSad()
	{
		return isUnhappy();
	}

	public FishReadiness getReadiness()
	{
		return getCollectState();
	}

	public boolean isUnhappy()
	{
		return happiness < .5f;
	}

	public float getHappiness()
	{
		return happiness;
	}

	protected void setHappiness(float val)
	{
		happiness = val;
	}

	public RemainingTime getWaitTime()
	{
		return waitTimer;
	}

	protected void setWaitTime(RemainingTime val)
	{
		waitTimer = val;
	}

	public void startWaitTimer()
	{
		// Wait hours become milliseconds scaled by the growth multiplier, e.g. 2 hours at
		// multiplier 0.5 gives 3,600,000.
		long millis =
				(long)(entity.getEconomy().getRates().getWaitHours()
						* 3600000f * farm.getResourceLoader().getGame().getGrowthSettings().getGrowthMultiplier());
		waitTimer = new RemainingTime(millis);
	}
	
	public RemainingTime getGrowthRate()
	{
		// Remaining growth times the hunger period in seconds, divided by growth seconds, e.g.
		// growth 0.5, 4 hunger hours and growthSeconds 2 give 0.5 * 14400 / 2 = 3600.
		float s =
				(1 - growth) * entity.getEconomy().getRates().getHungerHours() * 3600f
						/ farm.getResourceLoader().getGame().getGrowthSettings().getGrowthSeconds();
		return new RemainingTime(s, 0);
	}

	private RemainingTime computeRate()
	{
		float s =
				entity.getEconomy().getRates().getHungerHours() * 3600f
						/ farm.getResourceLoader().getGame().getGrowthSettings().getGrowthSeconds();
		return new RemainingTime(s, 0);
	}

	public RemainingTime getRate()
	{
		return isIncubating() ? getIncubationTime() : getGrowthRate();
	}

	
	public RemainingTime getIncubationTime()
	{
		return incubationTime;
	}

	public boolean isIncubating()
	{
		// update sets this to exactly 0 at hatching, which ends incubation.
		return incubationTime.getMillis() > 0;
	}

	/**
	 * An egg lies still on the gravel and takes no part in schooling.
	 */
	public boolean isStationary()
	{
		return isIncubating();
	}

	public boolean isPreview()
	{
		return isIncubating();
	}

	public boolean isHidden()
	{
		return isIncubating();
	}

	private void setIncubationTime(RemainingTime val)
	{
		incubationTime = val;
	}
	public void matureNow()
	{
		growth = 1;
		// Runs update against the current clock so elapsed time is applied and scale can follow
		// the new growth.
		update(farm.getPreferences().getClock());
	}

	public void reset()
	{
		// Backdates age and sets a one-millisecond incubation, so the update that follows measures
		// elapsed time against that tiny remainder.
		age = age.minus(new TimeValue(1));
		incubationTime = new RemainingTime(1);
		update(farm.getPreferences().getClock());
	}

	protected TimeValue getAge()
	{
		return age;
	}

	protected void setAge(TimeValue val)
	{
		age = val;
	}
	
	protected void updateScale()
	{
		if (isIncubating())
		{
			// Eggs grow from 0.45 to 0.85 as incubation advances, e.g. progress 0.5 gives 0.65.
			scale = 0.45f + 0.40f * getHatchProgress();
		}
		else
		{
			scale = getBaseScale();
		}
	}

	protected abstract float getBaseScale();
	
	public RemainingTime getFood()
	{
		return food;
	}

	private void setFood(RemainingTime val)
	{
		food = val;
	}

	public float getFoodFraction()
	{
		// Zero food gives 0; otherwise the ratio to maxFood is capped at 1.
		return getFoodState() == FoodState.noFood ? 0
				: Math.min(
						1,
						(float)food.getTotalSeconds()
								/ (float)maxFood.getTotalSeconds());
	}
	public float getScale()
	{
		return scale;
	}

	public FoodState getFoodState()
	{
		// Below the hungry threshold, exactly zero is noFood and anything else hungry; at or above
		// it the fish is fed.
		return food.isBefore(hungryAmount) ? (food.getTotalSeconds() == 0 ? FoodState.noFood
				: FoodState.hungry)
				: FoodState.fed;
	}

	public void feed(PairingHelper finder)
	{
		// A full fish is not fed; the new food value comes from the helper's pickCheaper.
		if (food.getMillis() < maxFood.getMillis())
		{
			food = finder.pickCheaper(food);
		}
	}

	public boolean isHungry()
	{
		return food.getMillis() < hungryMillis;
	}

	private PairingHelper getPathfinder()
	{
		if (pathfinder == null)
		{
			// Built once, with the fish's world at first use, and reused by every auto-feed call.
			pathfinder = new PairingHelper(farm, entity.getWorld(), SubscriptionTier.standard, new Vector3());
		}
		return pathfinder;
	}
	
	private float getHungerRate()
	{
		// Growth gained per elapsed second, e.g. growthSeconds 2 over 4 hunger hours gives
		// 2/14400, so 7200 s of feeding grows a fish from 0 to 1.
		return 1f / (entity.getEconomy().getRates().getHungerHours() * 3600)
				* farm.getResourceLoader().getGame().getGrowthSettings().getGrowthSeconds();
	}
	
	public abstract void onUpdate();

	public void update(TimeValue now)
	{
		// Elapsed time is taken before age moves to now, so each span of time is counted only
		// once.
		now.minusInto(age, true, frameDelta);

		age.copyFrom(now);
		// Zero elapsed time skips all changes, including the scale refresh.
		if (frameDelta.getMillis() != 0)
		{
			float dhs = frameDelta.getMillis() / 1000f;

			if (isIncubating())
			{
				incubationTime = incubationTime.minus(frameDelta.getMillis());
				// A negative remainder is time already spent past hatching.
				if (incubationTime.getMillis() < 0)
				{
					// The egg hatched; the time past hatching counts as growth or as neglect
					float linger = 0;
					long leftoverMillis = 0;
					// With auto-feed the overshoot turns into collect time and growth; without it
					// the overshoot counts as neglect.
					if (isAutoFeedEnabled())
					{
						leftoverMillis = Math.max(0, -incubationTime.getMillis());
						linger = 0;
					}
					else
					{
						linger =
								Math.max(0,
										-incubationTime.getMillis() / 1000f);
						leftoverMillis = 0;
					}
					collectTimer =
							new RemainingTime(leftoverMillis);
					food = new RemainingTime(0);
					// e.g. 3,600,000 leftover ms at 2/14400 per second gives growth 0.5.
					growth = Math.min(1, leftoverMillis / 1000f * getHungerRate());
					incubationTime = new RemainingTime(0);
					waitTimer =
							new RemainingTime(0);
					happiness = 1;

					// Happiness restarts at 1 and loses 1 per day of neglect, so 43200 s lingering
					// leaves 0.5.
					happiness = Math.max(0, happiness - linger / 86400f);
					entity.getMovement().getTarget().clear();
					farm.getResourceLoader().getGame().getEvents().onFishDied(entity);
				}
			}
			else
			{
				collectTimer = collectTimer.plus(frameDelta.getMillis());
				if (waitTimer.getMillis() > 0)
				{
					waitTimer = waitTimer.minusClamped(frameDelta.getMillis(), true);
				}
				
				if (food.getMillis() > 0)
				{
					if (growth < 1)
					{
						// Auto-feed grows over the whole frame; otherwise only over the seconds
						// the remaining food covers.
						float newVal = isAutoFeedEnabled() ? getHungerRate() * dhs : Math.min(food.getMillis() / 1000f, dhs) * getHungerRate();
						growth =
								Math.min(1, growth + newVal);
					}
					// Seconds the frame ran past the food, e.g. 2 s of food and a 5 s frame give 3
					// s.
					float linger =
							Math.max(0,
									-(food.getMillis() - frameDelta.getMillis())
											/ 1000f);
					food = food.minusClamped(frameDelta.getMillis(), true);

					if (isAutoFeedEnabled())
					{
						feed(getPathfinder());
						linger = 0;
					}
					// Fed seconds raise happiness by 1 per 7200 s and starved seconds lower it by
					// 1 per 86400 s, clamped to 0..1.
					happiness = Math.min(1, (dhs - linger) / 7200f + happiness);
					happiness = Math.max(0, happiness - linger / 86400f);
				}
				else
				{
					// With no food, auto-feed refills and cheers the fish; otherwise happiness
					// decays at the daily rate.
					if (isAutoFeedEnabled())
					{
						feed(getPathfinder());
						happiness = Math.min(1, happiness + (dhs / 7200f));
					}
					else if (happiness > 0)
					{
						happiness = Math.max(0, happiness - dhs / 86400f);
					}
				}
			}
			updateScale();
		}
	}

	/**
	 * Lets the given hours pass for this fish: its last update time moves back, so the next update
	 * counts them as elapsed.
	 */
	public void addHours(int hours)
	{
		age = age.minus(new TimeValue(hours * 3600000L));
	}

	private boolean isAutoFeedEnabled()
	{
		// All three must hold: an activity injector exists, the autoFeed setting is on and the
		// foodAuto option is active.
		return farm.hasActivityInjector()
				&& farm.getActivityInjector().getSettings().getAutoFeed().getValue()
				&& farm.getActivityInjector().getOptions().getFeeding().getFoodAuto().getValue().isActive();
	}

	public FoodSeeker getSchooling()
	{
		return getSprite();
	}

	public FoodSeeker getOrientation()
	{
		return getSprite();
	}

	public float getSize()
	{
		return getScale();
	}

	/**
	 * Eggs have no body shadow of their own.
	 */
	public boolean usesBubbles()
	{
		return isIncubating();
	}

	public float getSpeedFactor()
	{
		return getSprite().getSpeedFactor();
	}

	public FoodSeeker getSprite()
	{
		return sprite;
	}

	protected void setSprite(FoodSeeker val)
	{
		sprite = val;
	}

	@Override
	public void load(ValueStore store, Object... extra)
	{
		// extra must carry the grid x and y as Integers; these select this fish's keys.
		int x = (Integer)extra[0];
		int y = (Integer)extra[1];
		// With no stored slot, getSlot is the default, which may draw a fresh random slot.
		setSlot(store.getInt(SaveData.slotKey(farm, x, y), getSlot()));
		setHappiness(store.getFloat(SaveData.happinessKey(farm, x, y),
				0));
		setGrowth(store.getFloat(SaveData.growthKey(farm, x, y), 0));
		setIncubationTime(new RemainingTime(store.getLong(
				SaveData.incubationKey(farm, x, y), 0L)));
		setWaitTime(new RemainingTime(store.getLong(
				SaveData.waitKey(farm, x, y), 0L)));
		setCollectTimer(new RemainingTime(store.getLong(
				SaveData.collectKey(farm, x, y), 0L)));
		setFood(new RemainingTime(store.getLong(
				SaveData.foodKey(farm, x, y), 0L)));

		// A missing age defaults to the current clock, so the first update after loading sees no
		// elapsed time.
		setAge(new TimeValue(store.getLong(
				SaveData.ageKey(farm, x, y), farm.getPreferences()
						.getClock().getMillis())));
	}

	@Override
	public void save(PersistentStore store, Object... extra)
	{
		// Writes the same keys that load reads, with every timer stored as milliseconds.
		int x = (Integer)extra[0];
		int y = (Integer)extra[1];
		store.putInt(SaveData.slotKey(farm, x, y), getSlot());
		store.putFloat(SaveData.happinessKey(farm, x, y), getHappiness());
		store.putFloat(SaveData.growthKey(farm, x, y), getGrowth());
		store.putLong(SaveData.incubationKey(farm, x, y), getIncubationTime()
				.getMillis());
		store.putLong(SaveData.waitKey(farm, x, y), getWaitTime()
				.getMillis());
		store.putLong(SaveData.collectKey(farm, x, y), getCollectTimer()
				.getMillis());
		store.putLong(SaveData.foodKey(farm, x, y), getFood().getMillis());
		store.putLong(SaveData.ageKey(farm, x, y), getAge().getMillis());
	}

	public abstract boolean isCollectable();

	public abstract CollectState getProductType();

	public abstract RemainingTime getProductValue();

	public abstract void onCollected();

	public abstract void setVariant(int variant);
}
