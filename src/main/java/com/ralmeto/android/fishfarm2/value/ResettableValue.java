package com.ralmeto.android.fishfarm2.value;

/**
 * A settable value that remembers the value it was created with; restoreDefault sets it back.
 */
public class ResettableValue<T> extends ReadableValue<T> {
	private final T defaultValue;

	public ResettableValue(T defaultValue) {
		super(defaultValue);
		this.defaultValue = defaultValue;
	}

	@Override
	public void setValue(T value) {
		super.setValue(value);
	}

	public void restoreDefault() {
		setValue(defaultValue);
	}
}
