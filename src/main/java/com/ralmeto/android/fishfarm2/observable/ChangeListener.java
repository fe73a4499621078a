/*
 * Callback that receives the old value, the new value and a changed flag.
 */
package com.ralmeto.android.fishfarm2.observable;

public interface ChangeListener<E> {
	
	public void onChanged(E oldValue, E newValue, boolean changeValue);

}
