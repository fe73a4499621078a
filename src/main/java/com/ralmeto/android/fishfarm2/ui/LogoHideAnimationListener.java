package com.ralmeto.android.fishfarm2.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the logo screen once its hide animation has ended. GONE also drops the logo bitmap.
 */
class LogoHideAnimationListener implements Animation.AnimationListener {

	final LogoHideTask task;

	LogoHideAnimationListener(LogoHideTask task) {
		this.task = task;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		task.screen.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
