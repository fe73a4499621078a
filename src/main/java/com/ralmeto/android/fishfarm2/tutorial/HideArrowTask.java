/*
 * Task handed to hideArrow's fade-out animation; when executed it sets the whole tutorial overlay
 * to GONE, removing it from layout.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class HideArrowTask extends Task {
	final TutorialManager controller;

	HideArrowTask(TutorialManager owner, InjectorBase handler) {
		super(handler);
		controller = owner;
	}

	@Override
	protected void execute() {
		controller.overlay.setVisibility(View.GONE);
	}
}
