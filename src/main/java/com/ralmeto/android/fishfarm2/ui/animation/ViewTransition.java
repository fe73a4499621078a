/*
 * Common type for view animations: animate starts an animation on a view with optional start and
 * end tasks, and animateSimple passes no tasks.
 */
package com.ralmeto.android.fishfarm2.ui.animation;

import android.view.View;

import com.ralmeto.android.fishfarm2.task.Task;

public abstract class ViewTransition {

	public void animateSimple(final View view) {		
		animate(view, null, null);
	}
	abstract public void animate(final View view,final Task startAction,final Task endAction);
}
