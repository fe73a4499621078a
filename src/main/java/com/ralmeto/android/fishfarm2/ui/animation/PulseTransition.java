/*
 * Makes a view pulse by scaling it about its centre from fromScale to toScale and back again, with
 * no end.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ralmeto.android.fishfarm2.task.Task;

public class PulseTransition extends ViewTransition {
	
	protected float fromScale;
	protected float toScale;
	protected int duration;
	
	public PulseTransition(float fromScale, float toScale, int duration) {
		this.fromScale = fromScale;
		this.toScale = toScale;
		this.duration = duration;
	}

	@Override
	public void animate(View view, Task startAction, Task endAction) {
		// The same factors apply to X and Y. A pivot of 0.5 relative to the view on both axes
		// keeps its centre fixed.
		final ScaleAnimation expand = new ScaleAnimation(fromScale, toScale,
				fromScale, toScale, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		expand.setDuration(duration);
		// With REVERSE and INFINITE, scales 1 to 1.2 at 500 ms grow for 500 ms, shrink for 500 ms
		// and repeat. The animation never finishes on its own, so the end task can run only if the
		// animation is stopped some other way.
		expand.setRepeatMode(Animation.REVERSE);
		expand.setRepeatCount(Animation.INFINITE);
		expand.setAnimationListener(new PulseListener(this, startAction, endAction));
		view.startAnimation(expand);
	}

}
