/*
 * Turns every change of the screen stack into a popupChanged tutorial event. The old and new
 * stacks and the animation flag are ignored; only the fact of a change matters.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;

import java.util.Stack;

class PopupStackListener implements ChangeListener<Stack<ScreenEntry>> {
	final TutorialManager controller;

	PopupStackListener(TutorialManager owner) {
		controller = owner;
	}

	@Override
	public void onChanged(Stack<ScreenEntry> original, Stack<ScreenEntry> newValue, boolean animateRequested) {
		controller.fireEvent(TutorialEvent.popupChanged);
	}
}
