/*
 * Forwards a tap on the tutorial arrow to the HUD view the arrow currently points at, as if that
 * view were tapped.
 */
package com.ralmeto.android.fishfarm2.tutorial;

import android.view.View;

class ArrowClickListener implements View.OnClickListener {
	final TutorialManager controller;

	ArrowClickListener(TutorialManager owner) {
		controller = owner;
	}

	@Override
	public void onClick(View clicked) {
		View target = controller.hudContainer.findViewById(controller.targetViewId);
		if (target != null)
			target.performClick();
	}
}
