/*
 * Turns a span of milliseconds into whole days, hours, minutes and seconds, and formats it as text
 * through the injector's string resources. Each constructor passes its total on to the millisecond
 * constructor. That constructor reads the fields off a shared UTC calendar set to that many
 * milliseconds after the epoch. minus, minusClamped and plus return new instances and leave this
 * one unchanged. format picks one of three renderings by DisplayMode and UnitStyle, and each
 * rendering falls back to the remaining_time_now string when no unit is above zero.
 */
package com.ralmeto.android.fishfarm2.time;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class RemainingTime {



	/**
	 * Set once in the millisecond constructor: seconds, minutes and hours stay within their clock
	 * ranges, and days counts from zero.
	 */
	long millis;
	long totalSeconds;
	int seconds;
	int minutes;
	int hours;
	int days;
	/**
	 * One calendar is shared by every instance, so the constructor locks it while it sets the time
	 * and reads the fields back.
	 */
	private static final Calendar utcCalendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC")); 
	
	/**
	 * Each unit is folded into the next smaller one: 1.5 hours becomes 90 minutes, then 5400
	 * seconds, then 5,400,000 milliseconds.
	 */
	public RemainingTime(double hours, double minutes, double seconds, double millis) {
		this(minutes + 60.0*hours, seconds, millis);
	}
	
	public RemainingTime(double minutes, double seconds, double millis) {
		this(60.0 * minutes + seconds, millis);
	}
	
	/**
	 * The cast drops any fraction of a millisecond, so 1 s plus 0.9 ms gives 1000.
	 */
	public RemainingTime(double seconds, double millis) {
		this((long)(seconds * 1000.0 + millis));
	}
	
	public RemainingTime(long millis) {
		synchronized (utcCalendar) {

			utcCalendar.setTimeInMillis(millis);
			this.millis = utcCalendar.getTimeInMillis();
			// Dividing by 1000.0 and casting truncates toward zero, so 1999 ms gives 1 and -1500
			// ms gives -1.
			this.totalSeconds = (long) (this.millis / 1000.0);
			this.seconds = utcCalendar.get(Calendar.SECOND);
			this.minutes = utcCalendar.get(Calendar.MINUTE);
			this.hours   = utcCalendar.get(Calendar.HOUR_OF_DAY);
			// DAY_OF_YEAR starts at 1, hence the minus one. The epoch year has 365 days, so a span
			// of 366 days lands on the second day of the next year and reads as days 1. A negative
			// span reads as a moment in the year before: -1000 gives days 364, hours 23, minutes
			// 59, seconds 59.
			this.days    = utcCalendar.get(Calendar.DAY_OF_YEAR) - 1;//in a year there are only 365 days,
																	// but we always start from day 1
		}
	}

	public long getTotalSeconds() {
		return totalSeconds;
	}

	public long getMillis() {
		return millis;
	}

	/**
	 * Compares whole seconds only: 1200 ms is not before 1800 ms, since both hold one second.
	 */
	public boolean isBefore(RemainingTime other) {
		return getTotalSeconds() < other.getTotalSeconds();
	}
	
	public RemainingTime minus(long otherTimeInMilis) {
		return minusClamped(otherTimeInMilis, false);
	}
	
	/**
	 * With clamp set, a negative difference becomes zero; without it, the negative span goes to
	 * the constructor as is.
	 */
	public RemainingTime minusClamped(long otherTimeInMilis, boolean clamp) {
		long diff =  getMillis() - otherTimeInMilis;
		if (clamp && diff < 0) {
			diff = 0;
		}
		return new RemainingTime(diff);
	}
	public RemainingTime plus(long otherTimeInMilis) {
		long sum = getMillis() + otherTimeInMilis;
		return new RemainingTime(sum);
	}
	public enum DisplayMode {
		largestOnly,
		all,
		largestOnlyWithDecimal
	}
	public enum UnitStyle {
		longUnits,
		shortUnits
	}
	
	/**
	 * Shows only the largest unit above zero, checked from days down to seconds, with no rounding:
	 * 1 h 59 min gives just the hour. Short units use a plain string with the count as its
	 * argument. Long units use a plural resource, where the count picks the form and fills the
	 * text.
	 */
	private String formatLargestOnly(InjectorBase injector, UnitStyle style) {
		boolean bDays = days > 0;
		boolean bHours = hours > 0;
		boolean bMinutes = minutes > 0;
		boolean bSeconds = seconds > 0;
		String displayString = "";
		
		if (style == UnitStyle.shortUnits) {
			if (bDays) {
				displayString = injector.getStateHolder().getString(R.string.days_short, days);
			} else if (bHours) {
				displayString = injector.getStateHolder().getString(R.string.hours_short, hours);
			} else if (bMinutes) {
				displayString = injector.getStateHolder().getString(R.string.minutes_short, minutes);
			} else if (bSeconds) {
				displayString = injector.getStateHolder().getString(R.string.seconds_short, seconds);
			}
		} else {
			if (bDays) {
				displayString = injector.getStateHolder().getQuantityString(R.plurals.days_long, days, days);
			} else if (bHours) {
				displayString = injector.getStateHolder().getQuantityString(R.plurals.hours_long, hours, hours);
			} else if (bMinutes) {
				displayString = injector.getStateHolder().getQuantityString(R.plurals.minutes_long, minutes, minutes);
			} else if (bSeconds) {
				displayString = injector.getStateHolder().getQuantityString(R.plurals.seconds_long, seconds, seconds);
			}
		}
		
		if (displayString.length() == 0) {
			displayString = injector.getStateHolder().getString(R.string.remaining_time_now);
		} 
		return displayString;
	}
	
	/**
	 * Shows the largest unit above zero, with the smaller units added as a fraction of it: 1 h 30
	 * min gives 1.5 hours, and 2 days 12 h gives 2.5 days. Below a minute it shows whole seconds,
	 * because leftover milliseconds are not added.
	 */
	private String formatLargestDecimal(InjectorBase injector, UnitStyle style) {
		float floatSeconds = seconds;
		float floatMinutes = minutes;
		float floatHours   = hours;
		float floatDays    = days;
		boolean bDays    = floatDays    > 0;
		boolean bHours   = floatHours   > 0;
		boolean bMinutes = floatMinutes > 0;
		boolean bSeconds = floatSeconds > 0;
		if (bDays) {
			floatDays += floatHours   / 24.0f
					   + floatMinutes / 24.0f / 60.0f
					   + floatSeconds / 24.0f / 60.0f / 60.0f;
		} else if (bHours) {
			floatHours += floatMinutes / 60.0f
					    + floatSeconds / 60.0f / 60.0f;
		} else if (bMinutes) {
			floatMinutes += floatSeconds / 60.0f;
		}
		String displayString = "";
		
		if (style == UnitStyle.shortUnits) {
			if (bDays) {
				displayString = injector.getStateHolder().getString(R.string.days_short_decimal, floatDays);
			} else if (bHours) {
				displayString = injector.getStateHolder().getString(R.string.hours_short_decimal, floatHours);
			} else if (bMinutes) {
				displayString = injector.getStateHolder().getString(R.string.minutes_short_decimal, floatMinutes);
			} else if (bSeconds) {
				displayString = injector.getStateHolder().getString(R.string.seconds_short_decimal, floatSeconds);
			}
		} else {
			if (bDays) {
				displayString = injector.getStateHolder().getString(R.string.days_long_decimal,floatDays);
			} else if (bHours) {
				displayString = injector.getStateHolder().getString(R.string.hours_long_decimal,floatHours);
			} else if (bMinutes) {
				displayString = injector.getStateHolder().getString(R.string.minutes_long_decimal, floatMinutes);
			} else if (bSeconds) {
				displayString = injector.getStateHolder().getString(R.string.seconds_long_decimal, floatSeconds);
			}
		}
		
		
		if (displayString.length() == 0) {
			displayString = injector.getStateHolder().getString(R.string.remaining_time_now);
		} 
		return displayString;
	}
	
	
	/**
	 * Adds the separator only after existing text, so the first unit written gets none and skipped
	 * units leave no doubled separator.
	 */
	private String appendSeparator(InjectorBase injector, String text) {
		if (text.length() > 0) {
			text += injector.getStateHolder().getString(R.string.remaining_time_seperator);
		}
		return text;
	}
	/**
	 * Writes every unit above zero, from days to seconds, joined by the separator: 2 h 0 min 5 s
	 * gives the hours and seconds parts only.
	 */
	private String formatAll(InjectorBase injector, UnitStyle style) {
		boolean bDays = days > 0;
		boolean bHours = hours > 0;
		boolean bMinutes = minutes > 0;
		boolean bSeconds = seconds > 0;
		String displayString = "";
		
		if (style == UnitStyle.shortUnits) {
			if (bDays) {
				displayString += injector.getStateHolder().getString(R.string.days_short, days);
			}
			if (bHours) {
				displayString = appendSeparator(injector, displayString);
				displayString += injector.getStateHolder().getString(R.string.hours_short, hours);
			}
			if (bMinutes) {
				displayString = appendSeparator(injector, displayString);
				displayString += injector.getStateHolder().getString(R.string.minutes_short, minutes);
			}
			if (bSeconds) {
				displayString = appendSeparator(injector, displayString);
				displayString += injector.getStateHolder().getString(R.string.seconds_short, seconds);
			}
		} else {
			if (bDays) {
				displayString += injector.getStateHolder().getQuantityString(R.plurals.days_long, days, days);
			}
			if (bHours) {
				displayString = appendSeparator(injector, displayString);
				displayString += injector.getStateHolder().getQuantityString(R.plurals.hours_long, hours, hours);
			}
			if (bMinutes) {
				displayString = appendSeparator(injector, displayString);
				displayString += injector.getStateHolder().getQuantityString(R.plurals.minutes_long, minutes, minutes);
			}
			if (bSeconds) {
				displayString = appendSeparator(injector, displayString);
				displayString += injector.getStateHolder().getQuantityString(R.plurals.seconds_long, seconds, seconds);
			}
		}
		
		if (displayString.length() == 0) {
			displayString = injector.getStateHolder().getString(R.string.remaining_time_now);
		} 
		return displayString;
	}
	
	/**
	 * largestOnlyWithDecimal, and any other value including null, goes to the decimal rendering.
	 */
	public String format(InjectorBase injector, UnitStyle style, DisplayMode displayMode) {
		if (displayMode == DisplayMode.all) {
			return formatAll(injector, style);
		} else if (displayMode == DisplayMode.largestOnly) {
			return formatLargestOnly(injector, style);
		} else {
			return formatLargestDecimal(injector, style);
		}
	}
}
