/*
 * Recomputes the render mode whenever the screen stack changes, since an empty stack or the
 * screens on it decide between continuous and on-demand rendering.
 */
package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

class StackObserver implements ChangeListener<Stack<ScreenEntry>> {
	
	final GameRenderer owner;

	StackObserver(GameRenderer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onChanged(Stack<ScreenEntry> oldValue, Stack<ScreenEntry> newValue, boolean silent) {
		owner.updateRenderMode();
	}
}
