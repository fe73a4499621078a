package com.ralmeto.android.fishfarm2.time;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Game time is the system clock shifted by elapsed. Subclasses decide what happens when game time
 * reaches the stored previous time.
 */
public abstract class TimerBase implements Lifecycle {
	protected TimeValue elapsed = new TimeValue(0);
	private TimeValue lastSeen  = new TimeValue(0);
	protected InjectorBase game;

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
}
