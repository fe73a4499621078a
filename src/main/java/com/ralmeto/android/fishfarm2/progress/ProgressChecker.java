/*
 * Decides when to fetch the player's progress from the server and when to send local progress to
 * it. The last known level, the xp and the player id are set through restore, which the put,
 * update and markUploaded entry points all call. checkProgress requests the server copy while the
 * level is still the Integer.MIN_VALUE sentinel, or after the player id has changed. Otherwise it
 * submits once the level or the xp has moved far enough past the stored values. pause stops both
 * network calls, and reload lifts the pause.
 */
package com.ralmeto.android.fishfarm2.progress;

import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;

public class ProgressChecker implements SaveWriter, Lifecycle{
	private String playerId;
	private InjectorBase game;
	private final long intervalMs = 5;
	private final int smallStep = 3;
	private final int mediumStep = 50;
	private final int largeStep = 100;
	private final int tierBonus = 6;
	private final int tierLimit = 5;
	private final int baseBonus = 4;
	
	/**
	 * Integer.MIN_VALUE means no known progress, so checkProgress asks the server instead of
	 * comparing levels.
	 */
	private int lastValue = Integer.MIN_VALUE;
	/**
	 * Holds the xp value last given to restore, not a time.
	 */
	private long lastTime = 0;
	private boolean paused = false;
	
	public ProgressChecker (InjectorBase game) {
		this.game = game;
	}
	
	@Override
	public void initialize() {
		
	}

	@Override
	public void load(ValueStore valueStore, Object... args) {
	}

	@Override
	public void save(PersistentStore persistentStore, Object... args) {
	}

	@Override
	public void reload() {
		paused = false;
	}

	@Override
	public void reset() {
	}

	@Override
	public void suspend() {
	}
	public void pause() {
		paused = true;
	}
	
	/**
	 * Stores the baseline that checkProgress compares against; all three public setters route
	 * through here.
	 */
	public void restore(int expLevel, long xp, String playerId) {
		lastValue = expLevel;
		lastTime = xp;
		this.playerId = playerId;
	}
	/**
	 * The progress found in the player's auto-backup on the server.
	 */
	public void put(int expLevel, long xp, String playerId) {
		restore(expLevel, xp, playerId);
	}
	/**
	 * No auto-backup on the server: level -1, so the next check submits.
	 */
	public void update(int expLevel, long xp, String playerId) {
		restore(expLevel, xp, playerId);
	}
	/**
	 * The progress just uploaded.
	 */
	public void markUploaded(int expLevel, long xp, String playerId) {
		restore(expLevel, xp, playerId);
	}
	public void checkProgress() {
		String currentPlayerId = game.getActivityInjector().getGameState().getModules().getUniqueId();
		// A different or missing player id throws away the baseline, so progress from one account
		// is never compared with another account's.
		if (playerId == null || !playerId.equals(currentPlayerId))
			lastValue = Integer.MIN_VALUE;

		if (lastValue == Integer.MIN_VALUE) {
			if (!paused) {
				game.getActivityInjector().getProgressSync().requestProgress(DeviceId.getDeviceId(game), currentPlayerId);
			}
		}
		else {
			int expLevel = ((XorInt)game.getActivityInjector().getGameState().getModules().getLevel().getValue()).decode();
			long xp = ((XorLong)game.getActivityInjector().getGameState().getModules().getXp().getValue()).decode();
			// level gain needed before the progress is submitted again
			int step = 0;
			// The level gain needed depends on the current level: 100 below level 3, 6 for levels
			// 3 to 49, 5 for 50 to 99, and 4 from 100 up. For example, a baseline of 10 with a
			// current level of 16 triggers a submit.
			if (expLevel >= largeStep)
				step = baseBonus;
			else if (expLevel >= mediumStep)
				step = tierLimit;
			else if (expLevel >= smallStep)
				step = tierBonus;
			else
				step = largeStep;
			
			// At an unchanged level, a submit also happens once the level is at least the
			// achievements' minimum and the xp exceeds the stored xp by a fifth of that level's
			// experience to the next level. For example, if that amount is 1000 and the stored xp
			// is 2000, xp 2201 qualifies.
			if (expLevel >= lastValue + step || (expLevel == lastValue && expLevel >= game.getAchievements().getMinimumLevel() && lastTime + (ExperienceCurve.experienceToNextLevel(expLevel)/intervalMs) < xp)) {
				// The baseline does not change here; it moves only when markUploaded or another
				// restore caller runs, so every later check submits again until then.
				if (!paused)
					game.getActivityInjector().getProgressSync().submitProgress(DeviceId.getDeviceId(game), currentPlayerId);
			}
		}

	}
}
