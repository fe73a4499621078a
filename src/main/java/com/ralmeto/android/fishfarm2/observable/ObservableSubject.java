/*
 * Observable value that makes setValue public and adds set and a as aliases that forward to it.
 */
package com.ralmeto.android.fishfarm2.observable;

public class ObservableSubject<E> extends ObservableValue<E> {

	public ObservableSubject(E value) {
		super(value);
	}

	@Override
	public void setValue(E value) {
		super.setValue(value);
	}

	public void set(E value) {
		setValue(value);
	}

	/**
	 * setValue under the renderer's name.
	 */
	public void a(E value) {
		setValue(value);
	}
	
}
