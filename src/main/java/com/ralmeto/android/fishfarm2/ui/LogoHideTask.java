/*
 * Task that plays the logo_hide animation on the logo screen and passes itself to a
 * LogoHideAnimationListener for the animation callbacks.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class LogoHideTask extends Task { 
		 
	final LogoScreen screen; 
	  
	/** 
	 * @param injector Injector base
	 */
	LogoHideTask(LogoScreen screen, InjectorBase injector) {
		super(injector);
		this.screen = screen;	
	}

	@Override
	protected void execute() {
		// The animation is loaded each time from the screen's own context.
		Animation ani = AnimationUtils.loadAnimation(screen.getContext(), R.anim.logo_hide);
		// The listener is attached before the animation starts, so none of its callbacks are
		// missed.
		ani.setAnimationListener(new LogoHideAnimationListener(this));
		screen.startAnimation(ani);
	}
}
