package com.ralmeto.android.fishfarm2.time;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.FocusListener;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.value.ReadableValue;
import com.ralmeto.android.fishfarm2.value.ResettableValue;

/**
 * Each focus event clears applied and the counter and then saves.
 */
public class PlayTimer extends TimerBase implements FocusListener {
	
	private ResettableValue<Boolean> applied = new ResettableValue<Boolean>(false);
	private ResettableValue<Integer> counter = new ResettableValue<Integer>(0);
	public PlayTimer(InjectorBase injector) {
		super(injector);
	}
	@Override
	public void initialize() {
		super.initialize();
		registerForUpdates();
	}
	private void registerForUpdates() {
		game.getGame().getFocusListeners().add(this);
	}
	public ReadableValue<Boolean> getApplied() {
		return applied;
	}
	public ResettableValue<Integer> getCounter() {
		return counter;
	}
	public void persist() {
		game.getGame().getSaveManager().save();
	}
	@Override
	public void reset() {
		super.reset();
		applied.restoreDefault();
		counter.restoreDefault();
	}
	private void resetAndPersist() {
		applied.setValue(false);
		counter.setValue(0);
		persist();
	}
	
	private boolean isZero(TimeValue value) {
		return value.getMillis() == 0;
	}
	
	/**
	 * Acts once until applied is cleared by focus or reset. elapsed is the play-time gain minus
	 * the real-time gain since the values were stored. For example, a play gain of 10000 and a
	 * real gain of 4000 give 6000.
	 */
	public void credit(TimeValue newPlayTime, boolean preserveElapsedTime) {
		if (!applied.getValue()) {
			TimeValue nowMillis = now();
			TimeValue storedPlayTime = (TimeValue) game.getGame().getProfile().getPlayTime().getStoredPlayTime().getValue();
			TimeValue nowPlayTime = (TimeValue) game.getGame().getProfile().getPlayTime().getStoredRealTime().getValue();
			if (preserveElapsedTime) {
				if (!isZero(newPlayTime) && !isZero(storedPlayTime)) {
					elapsed = newPlayTime
									.minus(storedPlayTime) //diff to previous playtime
									.minus(nowMillis.minus(nowPlayTime));
				}
				// Only a credit with nonzero play time against zero stored play time seeds the
				// stored pair; the elapsed branch above was skipped in that case.
				if (isZero(storedPlayTime) && !isZero(newPlayTime)) {
					//apply values when we start
					game.getGame().getProfile().getPlayTime().setStoredPlayTime(newPlayTime);
					game.getGame().getProfile().getPlayTime().setStoredRealTime(nowMillis);
				}
				
			}
			applied.setValue(true);
		}
	}
	@Override
	protected void onElapsed(TimeValue newPlayTime) {
		// Before credit has run, refreshed times are not written to the profile.
		if (applied.getValue()) {
			//once applied, the elapsed play time gets persisted
			game.getGame().getProfile().getPlayTime().updatePlayTime(newPlayTime);
		}
	}
	@Override
	public void onFocus() {
		resetAndPersist();
	}
	public PublishState createPublishState() {
		return new PublishState(now());
	}
	/**
	 * The state a tank gets once it is published: published now.
	 */
	public PublishState getPublishedState() {
		return createPublishState();
	}
	public void clearElapsed() {
		// Zeroes elapsed in place instead of replacing the object.
		elapsed.copyFrom(new TimeValue(0));
	}
	public TimeValue currentTime() {
		return now();
	}
}
