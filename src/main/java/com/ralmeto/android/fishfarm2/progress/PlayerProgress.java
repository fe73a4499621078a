package com.ralmeto.android.fishfarm2.progress;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.value.ReadableValue;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

/**
 * The player's level, experience and skill points. The level follows the experience along the
 * experience curve; each level reached brings a skill point and the level-up dialog. All three are
 * saved masked, as they are held: "PL.LV", "PL.XP" and "PL.SP".
 */
public class PlayerProgress implements SaveWriter {
	private static final String LEVEL_KEY = "PL.LV";
	private static final String XP_KEY = "PL.XP";
	private static final String SKILL_POINTS_KEY = "PL.SP";

	private ObservableSubject<XorInt> level = new ObservableSubject<XorInt>(new XorInt(1));
	private ObservableSubject<XorLong> experience = new ObservableSubject<XorLong>(new XorLong(0L));
	private ObservableSubject<XorInt> skillPoints = new ObservableSubject<XorInt>(new XorInt(0));
	private InjectorBase game;

	public PlayerProgress(InjectorBase game) {
		this.game = game;
	}

	public ObservableSubject<XorInt> getLevel() {
		return level;
	}

	public ObservableSubject<XorLong> getExperience() {
		return experience;
	}

	public ObservableSubject<XorInt> getSkillPoints() {
		return skillPoints;
	}

	/**
	 * Adds experience. When it reaches a new level, each level gained adds a skill point, and the
	 * level-up dialog shows the new level.
	 */
	public void addExperience(long points) {
		long xp = experience.getValue().decode() + points;
		experience.setValue(new XorLong(xp));
		int oldLevel = level.getValue().decode();
		int newLevel = ExperienceCurve.experienceToLevel(xp);
		if (newLevel > oldLevel) {
			level.setValue(new XorInt(newLevel));
			skillPoints.setValue(new XorInt(skillPoints.getValue().decode() + newLevel - oldLevel));
			game.getActivityInjector().getDialogs().showLevelUp(newLevel, null);
			game.getActivityInjector().getAnalytics().logLevel(newLevel);
		}
		game.getActivityInjector().getPlayer().getAutoBackup().checkProgress();
	}

	@Override
	public void load(ValueStore store, Object... params) {
		level.setValue(new XorInt(loadLevel(store).getValue()));
		experience.setValue(XorLong.encode(loadXp(store)));
		skillPoints.setValue(XorInt.encode(store.getInt(SKILL_POINTS_KEY, new XorInt(0).getEncoded())));
	}

	@Override
	public void save(PersistentStore store, Object... params) {
		store.putInt(LEVEL_KEY, level.getValue().getEncoded());
		store.putLong(XP_KEY, experience.getValue().getEncoded());
		store.putInt(SKILL_POINTS_KEY, skillPoints.getValue().getEncoded());
	}

	/**
	 * The level saved in the store; 1 where none is saved.
	 */
	public static ReadableValue<Integer> loadLevel(ValueStore store) {
		return new ReadableValue<Integer>(XorInt.encode(store.getInt(LEVEL_KEY, new XorInt(1).getEncoded())).decode());
	}

	/**
	 * The experience saved in the store, masked as XorLong holds it; XorLong.encode gives it back.
	 */
	public static long loadXp(ValueStore store) {
		return store.getLong(XP_KEY, new XorLong(0L).getEncoded());
	}
}
