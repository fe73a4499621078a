/*
 * Wraps an optional timer to tell three states apart: no timer means unknown, a zero-millisecond
 * timer means a request is in progress, and any other timer means known. getState picks the kind,
 * and getTimer hands out the timer only in the known state.
 */
package com.ralmeto.android.fishfarm2.friends;

import com.ralmeto.android.fishfarm2.time.TimeValue;

public class CooldownState
{
	public static final CooldownState unknownState = new CooldownState(null);
	// A zero timer marks a request in progress; no timer means the state is unknown.
	public static final CooldownState inProgressState = new CooldownState(new TimeValue(0L));
	
	public CooldownState(TimeValue aTimer)
	{
		timer = aTimer;
	}

	public enum CooldownStateKind
	{
		unknown,
		known,
		inProgress
	}
	
	private TimeValue timer = null;
	
	private boolean isInProgress()
	{
		// Compares milliseconds rather than instances, so any TimeValue of zero counts as in
		// progress.
		return timer != null && timer.getMillis() == inProgressState.timer.getMillis();
	}
	
	private boolean isKnown()
	{
		return timer != null && timer.getMillis() != inProgressState.timer.getMillis();
	}
	
	public CooldownStateKind getState()
	{
		return isKnown() ? CooldownStateKind.known : isInProgress() ? CooldownStateKind.inProgress : CooldownStateKind.unknown;
	}

	public TimeValue getTimer()
	{
		// Returns null while in progress and also when unknown, since the timer is null then.
		return isInProgress() != false ? null: timer;
	}

}
