/*
 * Holds a value and, on each setValue, tells the single listener first and then every listener in
 * the set the old value, the new value and whether the two differ.
 */
package com.ralmeto.android.fishfarm2.observable;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObservableBase<E> {

	/**
	 * Because this is a set, a listener added twice is stored once and the second add returns
	 * false.
	 */
	Set<ChangeListener<E>> listeners = new HashSet<ChangeListener<E>>();
	ChangeListener<E> listener = null;
	
	private E value, normalized;
	
	@SuppressWarnings("unchecked")
	public ObservableBase(E value) {
		this.value = value;
		normalize();
	}
	
	public E getValue() {
		return value;
	}

	public E get() {
		return getValue();
	}

	/**
	 * getValue under the renderer's name.
	 */
	public E b() {
		return getValue();
	}
	
	protected void setValue(E value) {
		E old = normalized;
		this.value = value;
		normalize();
		notifyChanged(old);
	}
	
	@SuppressWarnings("unchecked")
	protected boolean addListener(ChangeListener<E> listener) {
		synchronized(listeners) {
			return listeners.add(listener);
		}
	}
	
	protected void setListener(ChangeListener<E> listener) {
		this.listener = listener;
	}
	
	protected boolean removeListener(ChangeListener<E> listener) {
		synchronized(listeners) {
			return listeners.remove(listener);
		}
	}
	
	protected void clearListeners() {
		this.listener = null;
		synchronized (listeners) {
			listeners.clear();
		}
	}
	
	private void notifyChanged(E oldValue) {
		if (listener!=null) {
			// The flag compares references, so setting the same object gives false while an equal
			// but distinct object gives true.
			listener.onChanged(oldValue, normalized, oldValue!=normalized);
		}
		
		Object[] array;
		// Listeners are copied under the lock and called outside it, so a callback can add or
		// remove listeners without disturbing this loop.
		synchronized (listeners) {
			array = listeners.toArray();
		}
		
		for (Object item : array) {
			((ChangeListener) item).onChanged(oldValue, normalized, oldValue!=normalized);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void normalize() {
		if (value instanceof List) {
			List list = (List) value;
			normalized = (E) Collections.unmodifiableList(list);
		}
		normalized = value;
	}
	
}
