/*
 * Tracks one Rank per AchievementType in an observable map, persists it, and promotes ranks as
 * profile statistics grow. initialize or load fills the map, and save writes it back as rank
 * ordinals. The tank event hooks all call checkAchievements, which compares each type's next
 * target with its live statistic. On a promotion it records the rank with the tracker, grants an
 * AchievementReward and shows a popup that carries an AchievementOpener.
 */
package com.ralmeto.android.fishfarm2.achievement;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

import java.util.HashMap;
import java.util.Map;

public abstract class AchievementManager implements SaveWriter, Lifecycle {
	
	/**
	 * The map is only ever changed in place; each update then passes the same instance back to
	 * setValue.
	 */
	private ObservableSubject<Map<AchievementType, Rank>> progress = new ObservableSubject<Map<AchievementType, Rank>>(
			new HashMap<AchievementType, Rank>());
	protected InjectorBase game;

	public AchievementManager(InjectorBase game) {
		this.game = game;
	}

	abstract public void onStart();

	abstract public void onStop();

	abstract public void onReset();

	abstract public void onRefresh();

	public ObservableValue<Map<AchievementType, Rank>> getProgress() {
		return progress;
	}

	/**
	 * Returns null for a type that initialize or load has not yet put in the map.
	 */
	public Rank getRank(AchievementType type) {
		return progress.getValue().get(type);
	}

	/**
	 * Reads the statistic that is compared against AchievementType targets; a type with no case
	 * here stays at 0.
	 */
	public int getThreshold(AchievementType type) {
		int threshold = 0;
		switch (type) {
		case breeder:
			threshold = game.getResourceLoader().getProfile().getStatistics().getVisits();
			break;
		case salesman:
			threshold = game.getResourceLoader().getProfile().getStatistics().getSoldCount();
			break;
		case aquarist:
			// Offset by one, so with 1 trophy point the threshold is 2, which meets the aquarist
			// novice target of 2.
			threshold = game.getResourceLoader().getProfile().getStatistics().getTrophyPoints() + 1;
			break;
		case collector:
			threshold = game.getResourceLoader().getProfile().getStatistics().getCollectedCount();
			break;
		case customer:
			threshold = game.getResourceLoader().getProfile().getStatistics().getCustomerCount();
			break;
		case observer:
			threshold = game.getResourceLoader().getProfile().getStatistics().getFishSpeciesCount();
			break;
		}
		return threshold;
	}

	@Override
	public void initialize() {
		// Puts every type at Rank.none, whose target is 0, so the first checkAchievements compares
		// each statistic with the novice target.
		for (AchievementType type : AchievementType.values()) {
			progress.getValue().put(type, Rank.none);
		}
		progress.setValue(progress.getValue());
	}

	@Override
	public void reset() {
		// Drops subscribers but keeps the rank map and its contents.
		progress.clearListeners();
	}

	@Override
	public void suspend() {

	}

	@Override
	public void reload() {

	}

	@Override
	public void load(ValueStore valueStore, Object... params) {
		// A missing key falls back to the none ordinal; a stored value outside 0 to 7 throws when
		// indexed into Rank.values().
		for (AchievementType type : AchievementType.values()) {
			int ordinal = valueStore.getInt(
					SaveData.achievementKey(game, type), Rank.none.ordinal());
			progress.getValue().put(type, Rank.values()[ordinal]);
		}
		progress.setValue(progress.getValue());
	}

	@Override
	public void save(PersistentStore persistentStore, Object... params) {
		// Stores ordinals, so the declaration order of Rank must stay fixed for saved games to
		// load back correctly.
		for (Map.Entry<AchievementType, Rank> pair : progress.getValue().entrySet()) {
			persistentStore.putInt(
					SaveData.achievementKey(game, pair.getKey()),
					pair.getValue().ordinal());
		}
	}

	/**
	 * Passes the reached rank to the activity's achievement tracker; the map itself is not touched
	 * here.
	 */
	protected void storeRank(AchievementType type, Rank rank) {
		game.getActivityInjector().getAchievementTracker().onRankReached(type, rank);
	}

	/**
	 * A tank changed (the tank manager's calls): the ranks are checked again.
	 */
	public void onGravelChanged() {
		checkAchievements();
	}

	public void onBackgroundChanged() {
		checkAchievements();
	}

	public void onDecorationAdded() {
		checkAchievements();
	}

	public void onDecorationRemoved() {
		checkAchievements();
	}

	public void onFishRemoved(FishEntity fish) {
		checkAchievements();
	}

	public void checkAchievements() {
		// Each call moves a type up at most one rank. For example, a breeder at novice with 20
		// visits reaches apprentice (target 20), and reaching experienced needs a later call with
		// 50 visits.
		for (AchievementType type : AchievementType.values()) {
			Rank current = progress.getValue().get(type);
			// Grandmaster is skipped because next() returns grandmaster again, which would award
			// the same rank on every check.
			if (!current.isGrandmaster()) {
				Rank next = current.next();
				long target = type.getTarget(next);
				long threshold = getThreshold(type);
				// The comparison is inclusive, so a statistic exactly equal to the target
				// promotes.
				if (target <= threshold) {
					progress.getValue().put(type, next);
					progress.setValue(progress.getValue());
					storeRank(type, next);
					// A new reward and a new opener are made for each promotion; the popup
					// receives the reward so it can show what was granted.
					AchievementReward achievementReward = new AchievementReward(
							game);
					achievementReward.grantReward(type, next);
					game.getActivityInjector()
							.getAchievementPopups()
							.show(next, type, achievementReward,
									new AchievementOpener(this, game));
				}
			}
		}
	}

}
