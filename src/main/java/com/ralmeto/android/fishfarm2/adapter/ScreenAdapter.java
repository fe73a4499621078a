/*
 * Base for adapters that supply a screen's item views: subclasses report the item count, then
 * build each view and its layout params by position and bind its data. The adapter also holds an
 * observable integer state that starts at 0 and an optional task set through setActivity. Of the
 * lifecycle hooks only reset does work, dropping both the state's listeners and the task.
 */
package com.ralmeto.android.fishfarm2.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

public abstract class ScreenAdapter implements Lifecycle {

	protected InjectorBase game;
	private ObservableSubject<Integer> itemsState;
	public AdapterTask activity;
	
	public ScreenAdapter(InjectorBase game) {
		this.game = game;
		itemsState = new ObservableSubject<Integer>(0);
	}
	
	public void setActivity(AdapterTask r) {
		activity = r;
	}
	
	@Override
	public void initialize() {
		// do nothing
	}

	@Override
	public void reset() {
		// Only the listeners are cleared and the subject object stays the same, so code that
		// already holds the getItemsState result keeps a usable reference.
		itemsState.clearListeners();
		activity = null;
	}

	@Override
	public void suspend() {
		// do nothing
	}

	@Override
	public void reload() {
		// do nothing
	}
	
	public ObservableSubject<Integer> getItemsState() {
		return itemsState;
	}

	public abstract int getCount(); 
	
	public abstract View createView(int position);
	
	public abstract ViewGroup.LayoutParams createLayoutParams(int position);
	
	public abstract void bindItem(int position);
}
