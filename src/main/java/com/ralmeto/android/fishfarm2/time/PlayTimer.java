package com.ralmeto.android.fishfarm2.time;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.FocusListener;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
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
	/**
	 * Asks the server for its time; its answer, or the end of the wait, is credited.
	 */
	private void requestServerTime() {
		game.getActivityInjector().getSync().startWait();
	}
	public ReadableValue<Boolean> getApplied() {
		return applied;
	}
	public ResettableValue<Integer> getCounter() {
		return counter;
	}
	/**
	 * The progress of the wait for the server time, in 50 ms ticks.
	 */
	public ResettableValue<Integer> getProgress() {
		return getCounter();
	}
	/**
	 * True once the server time (or the decision to go on without it) was applied.
	 */
	public ReadableValue<Boolean> getReady() {
		return getApplied();
	}
	/**
	 * The server's time arrived (valid) or could not be had (a zero time, not valid).
	 */
	public void setServerTime(TimeValue serverTime, boolean valid) {
		credit(serverTime, valid);
	}
	/**
	 * Ends the wait for the server time.
	 */
	public void setRemaining(TimeValue playTime, boolean preserveElapsedTime) {
		credit(playTime, preserveElapsedTime);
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
		requestServerTime();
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
	/**
	 * The play time and the system time stored together, from which credit works out elapsed.
	 */
	private ObservableSubject<TimeValue> storedPlayTime = new ObservableSubject<TimeValue>(new TimeValue(0));
	private ObservableSubject<TimeValue> storedRealTime = new ObservableSubject<TimeValue>(new TimeValue(0));

	public ObservableValue<TimeValue> getStoredPlayTime() {
		return storedPlayTime;
	}
	public ObservableValue<TimeValue> getStoredRealTime() {
		return storedRealTime;
	}
	public void setStoredPlayTime(TimeValue playTime) {
		storedPlayTime.setValue(playTime);
	}
	public void setStoredRealTime(TimeValue realTime) {
		storedRealTime.setValue(realTime);
	}
	/**
	 * Stores the play time reached, with the game clock's time now (which includes elapsed), so
	 * the next credit sets elapsed to how far the server's time runs from the system clock.
	 */
	public void updatePlayTime(TimeValue newPlayTime) {
		setStoredPlayTime(newPlayTime.copy());
		setStoredRealTime(getCurrentTime());
	}
	@Override
	public void load(ValueStore store, Object... params) {
		super.load(store, params);
		storedPlayTime.setValue(new TimeValue(store.getLong("PL.SPT", 0L)));
		storedRealTime.setValue(new TimeValue(store.getLong("PL.SRT", 0L)));
	}
	@Override
	public void save(PersistentStore store, Object... params) {
		super.save(store, params);
		store.putLong("PL.SPT", storedPlayTime.getValue().getMillis());
		store.putLong("PL.SRT", storedRealTime.getValue().getMillis());
	}

	/**
	 * The tracker offers help at its first two chances (it counts them); the clock sets no wait:
	 * the first help is due while none was shown, the second after it.
	 */
	public boolean isFirstHelpDue() {
		return game.getActivityInjector().getPlayer().getTutorialAds().getHelpShown() == 0;
	}

	public boolean isSecondHelpDue() {
		return true;
	}
}
