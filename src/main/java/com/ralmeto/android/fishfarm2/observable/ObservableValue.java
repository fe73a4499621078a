/*
 * Observable value that makes the listener methods public; a and addObserver are extra aliases of
 * addListener, while setValue stays protected so only subclasses can change the value.
 */
package com.ralmeto.android.fishfarm2.observable;

public class ObservableValue<E> extends ObservableBase<E> {

	public ObservableValue(E value) {
		super(value);
	}
	
	@Override
	public boolean addListener(ChangeListener<E> listener) {
		return super.addListener(listener);
	}
	
	@Override
	public void setListener(ChangeListener<E> listener) {
		super.setListener(listener);
	}
	
	@Override
	public boolean removeListener(ChangeListener<E> listener) {
		return super.removeListener(listener);
	}
	
	@Override
	public void clearListeners() {
		super.clearListeners();
	}

	/**
	 * addListener under the names of the renderer and the tank manager.
	 */
	public boolean a(ChangeListener<E> listener) {
		return addListener(listener);
	}

	public boolean addObserver(ChangeListener<E> listener) {
		return addListener(listener);
	}
	
}
