/*
 * Task handed to showArrow's fade-in animation; when executed it makes the tutorial overlay
 * VISIBLE, the counterpart of HideArrowTask's GONE.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ShowArrowTask extends Task {
	final TutorialManager controller;

	ShowArrowTask(TutorialManager owner, InjectorBase handler) {
		super(handler);
		controller = owner;
	}

	@Override
	protected void execute() {
		controller.overlay.setVisibility(View.VISIBLE);
	}
}
