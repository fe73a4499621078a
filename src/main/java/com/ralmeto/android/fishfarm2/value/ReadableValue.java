package com.ralmeto.android.fishfarm2.value;

import com.ralmeto.android.fishfarm2.observable.ObservableValue;

/**
 * A value that others may read and observe but not set.
 */
public class ReadableValue<T> extends ObservableValue<T> {

	public ReadableValue(T value) {
		super(value);
	}
}
