package com.ralmeto.android.fishfarm2.time;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

/**
 * Game time is the system clock shifted by elapsed. Subclasses decide what happens when game time
 * reaches the stored previous time.
 */
public abstract class TimerBase implements Lifecycle, SaveWriter {
	protected TimeValue elapsed = new TimeValue(0);
	private TimeValue lastSeen  = new TimeValue(0);
	protected InjectorBase game;
	/**
	 * The game time up to which the game has run; 0 until it first runs. Saved with the game.
	 */
	private ObservableSubject<TimeValue> previousTime = new ObservableSubject<TimeValue>(new TimeValue(0));

	public TimerBase(InjectorBase game) {
		this.game = game;
	}
	@Override
	public void initialize() {
		
	}
	/**
	 * returns if the elapsed time has exceeded a whole day.
	 */
	public boolean exceedsDay() {
		// 86400000 ms is 24 hours; a shift in either direction counts.
		return Math.abs(elapsed.getMillis()) > 86400000L;
	}
	public boolean isOverdue() {
		TimeValue previousTime = (TimeValue) game.getResourceLoader().getState().getPreviousTime().getValue();
		if (previousTime.getMillis() == 0) {
			return false;
		}
		TimeValue nowMillis = now();
		TimeValue elapsedMillis = nowMillis.plus(elapsed);
		
		// A zero previous time means none was stored. Otherwise this is true when the stored time
		// is more than a day ahead of shifted now.
		return elapsedMillis.getMillis() + 86400000L < previousTime.getMillis();
	}
	public TimeValue refresh() {
		TimeValue nowMillis = now();
		// lastSeen is reused as the output, so the value handed to onElapsed and returned changes
		// on the next refresh.
		nowMillis.plusInto(elapsed, lastSeen);
		TimeValue previousTime = (TimeValue) game.getResourceLoader().getState().getPreviousTime().getValue();
		// A shifted time earlier than previous keeps previous; an equal or later time fires
		// onElapsed.
		if (lastSeen.isBefore(previousTime) == false) {
			onElapsed(lastSeen);
			previousTime = lastSeen;
		}
		return previousTime;
	}
	private long currentMillis() {
		return System.currentTimeMillis();
	}
	public TimeValue now() {
		return new TimeValue(currentMillis());
	}
	
	public RemainingTime remainingUntil(TimeValue startTime, TimeValue requiredTime) {
		// A start later than the current time counts as nothing elapsed, and the remaining time is
		// clamped at zero.
		TimeValue elapsedSinceStart = game.getPreferences().getCurrentTime().minusClamped(startTime, true);
		TimeValue remaining = requiredTime.minus(elapsedSinceStart);
		return remaining.toRemainingTime(true);
		
	}
	/**
	 * Game time now: the system clock shifted by elapsed.
	 */
	public TimeValue getCurrentTime() {
		return now().plus(elapsed);
	}
	public TimeValue getClock() {
		return getCurrentTime();
	}
	public TimeValue getNow() {
		return getCurrentTime();
	}
	public long getTimeMillis() {
		return getCurrentTime().getMillis();
	}
	public RemainingTime remaining(TimeValue startTime, TimeValue requiredTime) {
		return remainingUntil(startTime, requiredTime);
	}
	public RemainingTime timeLeft(TimeValue startTime, TimeValue requiredTime) {
		return remainingUntil(startTime, requiredTime);
	}
	public RemainingTime getRemaining(TimeValue startTime, TimeValue requiredTime) {
		return remainingUntil(startTime, requiredTime);
	}
	public RemainingTime remainingTime(TimeValue startTime, long requiredMillis) {
		return remainingUntil(startTime, new TimeValue(requiredMillis));
	}
	@Override
	public void reset() {
	}
	@Override
	public void suspend() {
		
	}
	@Override
	public void reload() {
		
	}
	protected abstract void onElapsed(TimeValue elapsed);
	public TimeValue adjust(TimeValue now) {
		return now;
	}
	/**
	 * A time the server sent, as game time.
	 */
	public TimeValue applyDisableSharingFlag(TimeValue serverTime) {
		return adjust(serverTime);
	}
	/**
	 * True when game time runs more than a day away from the system clock.
	 */
	public boolean isAccelerated() {
		return exceedsDay();
	}
	public ObservableSubject<TimeValue> getPreviousTime() {
		return previousTime;
	}
	/**
	 * When the game last ran, on the system clock: the previous time without the shift.
	 */
	public TimeValue getLastActive() {
		return previousTime.getValue().minus(elapsed);
	}
	/**
	 * The game time that passed since the previous time, never less than zero; zero while no
	 * previous time is stored. advance moves the previous time on.
	 */
	public TimeValue getElapsed() {
		TimeValue previous = previousTime.getValue();
		TimeValue current = refresh();
		if (previous.getMillis() == 0) {
			return new TimeValue(0);
		}
		return current.minus(previous);
	}
	/**
	 * The game has run on by timespan; the first call starts the previous time at game time now.
	 */
	public void advance(TimeValue timespan) {
		TimeValue previous = previousTime.getValue();
		previousTime.setValue(previous.getMillis() == 0 ? getCurrentTime() : previous.plus(timespan));
	}
	public TimerBase getTimeSource() {
		return this;
	}
	public TimeValue getTime() {
		return getCurrentTime();
	}
	@Override
	public void load(ValueStore store, Object... params) {
		previousTime.setValue(new TimeValue(store.getLong("PL.PT", 0L)));
	}
	@Override
	public void save(PersistentStore store, Object... params) {
		store.putLong("PL.PT", previousTime.getValue().getMillis());
	}
}
