/*
 * Holds a mutable count of milliseconds and does arithmetic on it. minus and plus allocate a new
 * value, while minusInto and plusInto write into a result the caller supplies, so one object can
 * be reused. The count changes only through copyFrom and the protected setMillis.
 */
package com.ralmeto.android.fishfarm2.time;

public class TimeValue {
	private long millis;

	
	public TimeValue(long millis) {
		this.millis = millis;
	}
	public long getMillis() {
		return millis;
	}
	public TimeValue copy() {
		return new TimeValue(getMillis());
	}
	public void copyFrom(TimeValue source) {
		setMillis(source.getMillis());
	}

	protected void setMillis(long millis) {
		this.millis = millis;
	}
	public boolean isAfter(TimeValue other) {
		if (other == null) {
			return false;
		}
		return getMillis() > other.getMillis();
	}
	
	public boolean isBefore(TimeValue other) {
		if (other == null) {
			return false;
		}
		return getMillis() < other.getMillis();
	}
	
	public TimeValue minus(TimeValue timeValue) {
		return minusClamped(timeValue, false);
	}
	/**
	 * A null argument returns this same object, not a copy, so a later copyFrom on the result also
	 * changes this value.
	 */
	public TimeValue minusClamped(TimeValue timeValue, boolean clamp) {
		if (timeValue == null) {
			return this;
		}
		long newDiff = getMillis() - timeValue.getMillis();
		if (clamp && newDiff < 0) {
			newDiff = 0;
		}
		return new TimeValue(newDiff);
	}
	public void minusInto(TimeValue timeValue, boolean clamp, TimeValue result) {
		if (timeValue == null) {
			result.setMillis(getMillis());
			return;
		}
		long newDiff = getMillis() - timeValue.getMillis();
		if (clamp && newDiff < 0) {
			newDiff = 0;
		}
		result.setMillis(newDiff);
	}
	public TimeValue plus(TimeValue timeValue) {
		if (timeValue == null) {
			return this;
		}
		
		return new TimeValue(getMillis() + timeValue.getMillis());
	}
	public void plusInto(TimeValue timeValue, TimeValue result) {
		if (timeValue == null) {
			result.setMillis(getMillis());
			return;
		}
		result.setMillis(getMillis() + timeValue.getMillis());
	}


	/**
	 * With clamp set, a negative count becomes zero before it is turned into a RemainingTime.
	 */
	public RemainingTime toRemainingTime(boolean clamp) {
		long diff = millis;
		if (clamp && diff < 0) {
			diff = 0;
		}
		return new RemainingTime(diff);
	}
}
