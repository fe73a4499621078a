/*
 * Connects the game's achievement ranks to Google Play achievements. Static tables map each
 * category and rank to a Play achievement id, and idToAchievement is the reverse lookup built from
 * those tables. When a rank is stored, the base class records it first, and then the matching id
 * is unlocked through the Play helper. The reload, suspend and reset lifecycle calls connect,
 * disconnect and reset that helper, and onRefresh replays every rank the player has reached.
 */
package com.ralmeto.android.fishfarm2.googleplay.achievements;

import com.ralmeto.android.fishfarm2.achievement.AchievementManager;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayModules;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.HashMap;
import java.util.Map;

public class AchievementsManager extends AchievementManager {
	/**
	 * Each of the six per-category tables holds one id for each of the seven ranks from novice to
	 * grandmaster.
	 */
	static final Map<Rank, String> breederIds = new HashMap<Rank, String>();
	static final Map<Rank, String> salesmanIds = new HashMap<Rank, String>();
	static final Map<Rank, String> aquaristIds = new HashMap<Rank, String>();
	static final Map<Rank, String> collectorIds = new HashMap<Rank, String>();
	static final Map<Rank, String> observerIds = new HashMap<Rank, String>();
	static final Map<Rank, String> customerIds = new HashMap<Rank, String>();
	/**
	 * Holds one entry per id string in the six tables. If the same id appeared twice, the loop
	 * that runs later would overwrite the earlier entry.
	 */
	static final Map<String, AchievementEntry> idToAchievement = new HashMap<String, AchievementEntry>();
	static {
		salesmanIds.put(Rank.novice, "CgkIobTP4e4JEAIQCQ");
		salesmanIds.put(Rank.apprentice, "CgkIobTP4e4JEAIQCg");
		salesmanIds.put(Rank.experienced, "CgkIobTP4e4JEAIQCw");
		salesmanIds.put(Rank.expert, "CgkIobTP4e4JEAIQDA");
		salesmanIds.put(Rank.ultimate, "CgkIobTP4e4JEAIQDQ");
		salesmanIds.put(Rank.master, "CgkIobTP4e4JEAIQDg");
		salesmanIds.put(Rank.grandmaster, "CgkIobTP4e4JEAIQDw");
		
		breederIds.put(Rank.novice, "CgkIobTP4e4JEAIQLQ");
		breederIds.put(Rank.apprentice, "CgkIobTP4e4JEAIQLg");
		breederIds.put(Rank.experienced, "CgkIobTP4e4JEAIQLw");
		breederIds.put(Rank.expert, "CgkIobTP4e4JEAIQMA");
		breederIds.put(Rank.ultimate, "CgkIobTP4e4JEAIQMQ");
		breederIds.put(Rank.master, "CgkIobTP4e4JEAIQMg");
		breederIds.put(Rank.grandmaster, "CgkIobTP4e4JEAIQMw");
		
		aquaristIds.put(Rank.novice, "CgkIobTP4e4JEAIQJg");
		aquaristIds.put(Rank.apprentice, "CgkIobTP4e4JEAIQJw");
		aquaristIds.put(Rank.experienced, "CgkIobTP4e4JEAIQKA");
		aquaristIds.put(Rank.expert, "CgkIobTP4e4JEAIQKQ");
		aquaristIds.put(Rank.ultimate, "CgkIobTP4e4JEAIQKg");
		aquaristIds.put(Rank.master, "CgkIobTP4e4JEAIQKw");
		aquaristIds.put(Rank.grandmaster, "CgkIobTP4e4JEAIQLA");
		
		collectorIds.put(Rank.novice, "CgkIobTP4e4JEAIQHw");
		collectorIds.put(Rank.apprentice, "CgkIobTP4e4JEAIQIA");
		collectorIds.put(Rank.experienced, "CgkIobTP4e4JEAIQIQ");
		collectorIds.put(Rank.expert, "CgkIobTP4e4JEAIQIg");
		collectorIds.put(Rank.ultimate, "CgkIobTP4e4JEAIQIw");
		collectorIds.put(Rank.master, "CgkIobTP4e4JEAIQJA");
		collectorIds.put(Rank.grandmaster, "CgkIobTP4e4JEAIQJQ");
		
		observerIds.put(Rank.novice, "CgkIobTP4e4JEAIQGA");
		observerIds.put(Rank.apprentice, "CgkIobTP4e4JEAIQGQ");
		observerIds.put(Rank.experienced, "CgkIobTP4e4JEAIQGg");
		observerIds.put(Rank.expert, "CgkIobTP4e4JEAIQGw");
		observerIds.put(Rank.ultimate, "CgkIobTP4e4JEAIQHA");
		observerIds.put(Rank.master, "CgkIobTP4e4JEAIQHQ");
		observerIds.put(Rank.grandmaster, "CgkIobTP4e4JEAIQHg");
		
		customerIds.put(Rank.novice, "CgkIobTP4e4JEAIQEQ");
		customerIds.put(Rank.apprentice, "CgkIobTP4e4JEAIQEg");
		customerIds.put(Rank.experienced, "CgkIobTP4e4JEAIQEw");
		customerIds.put(Rank.expert, "CgkIobTP4e4JEAIQFA");
		customerIds.put(Rank.ultimate, "CgkIobTP4e4JEAIQFQ");
		customerIds.put(Rank.master, "CgkIobTP4e4JEAIQFg");
		customerIds.put(Rank.grandmaster, "CgkIobTP4e4JEAIQFw");
		
		// These loops depend on the six tables above already being filled, so they have to stay at
		// the end of the static block.
		for (Map.Entry<Rank, String> r : aquaristIds.entrySet())
			idToAchievement.put(r.getValue(), new AchievementEntry(AchievementType.aquarist, r.getKey()));
		for (Map.Entry<Rank, String> r : breederIds.entrySet())
			idToAchievement.put(r.getValue(), new AchievementEntry(AchievementType.breeder, r.getKey()));
		for (Map.Entry<Rank, String> r : collectorIds.entrySet())
			idToAchievement.put(r.getValue(), new AchievementEntry(AchievementType.collector, r.getKey()));
		for (Map.Entry<Rank, String> r : customerIds.entrySet())
			idToAchievement.put(r.getValue(), new AchievementEntry(AchievementType.customer, r.getKey()));
		for (Map.Entry<Rank, String> r : observerIds.entrySet())
			idToAchievement.put(r.getValue(), new AchievementEntry(AchievementType.observer, r.getKey()));
		for (Map.Entry<Rank, String> r : salesmanIds.entrySet())
			idToAchievement.put(r.getValue(), new AchievementEntry(AchievementType.salesman, r.getKey()));
	}
	
	public AchievementsManager(InjectorBase game) {
		super(game);
	}

	/**
	 * The Play helper comes from the game state's modules, which must be GooglePlayModules here or
	 * the cast fails.
	 */
	@Override
	public void onStart() {
		((GooglePlayModules)game.getActivityInjector().getGameState().getModules()).getPlayHelper().connect();
	}

	@Override
	public void onStop() {
		((GooglePlayModules)game.getActivityInjector().getGameState().getModules()).getPlayHelper().disconnect();
	}

	/**
	 * The game's lifecycle: Play connects while the activity is in front.
	 */
	@Override
	public void reload() {
		// The base reload runs before the Play connection opens, so the base state is ready by the
		// time Play callbacks arrive.
		super.reload();
		onStart();
	}

	@Override
	public void suspend() {
		// The base class suspends first, and the Play helper disconnects last.
		super.suspend();
		onStop();
	}

	@Override
	public void onReset() {
		((GooglePlayModules)game.getActivityInjector().getGameState().getModules()).getPlayHelper().reset();
	}

	/**
	 * The base class records the rank first. An id is unlocked only when the category's table has
	 * an entry for that level; a category without a case here keeps id null, so nothing is sent to
	 * Play.
	 */
	@Override
	protected void storeRank (AchievementType category, Rank level) {
		super.storeRank(category, level);
		String id = null;
		switch (category) {
		case aquarist:
			id = aquaristIds.get(level);
			break;
		case breeder:
			id = breederIds.get(level);
			break;
		case collector:
			id = collectorIds.get(level);
			break;
		case customer:
			id = customerIds.get(level);
			break;
		case observer:
			id = observerIds.get(level);
			break;
		case salesman:
			id = salesmanIds.get(level);
			break;
		}
		if (id != null && id.length() != 0)
			((GooglePlayModules)game.getActivityInjector().getGameState().getModules()).getPlayHelper().unlockAchievement(id);
	}
	/**
	 * Returns null for an id that is not in any of the six tables.
	 */
	public AchievementEntry findAchievement (String id) {
		return idToAchievement.get(id);
	}
	@Override
	public void onRefresh() {
		// Replays storeRank for every category and rank pair the player has reached. Each pair goes
		// through the base class and has its id unlocked again.
		for (AchievementEntry entry : idToAchievement.values()) {
			// Unlocks every rank up to and including the current one. For example, a player at
			// expert in one category gets novice, apprentice, experienced and expert sent again.
			// The loop walks a HashMap, so the order of the unlocks is not fixed.
			Rank rank = getRank(entry.category);
			if (entry.level == rank || entry.level.isBelow(rank))
			storeRank(entry.category, entry.level);
		}
	}
}
