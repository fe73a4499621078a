/*
 * Last step of the floating-text chain. It removes the text view from the controller's container
 * and clears animating, which lets the next score change show text again.
 */
package com.ralmeto.android.fishfarm2.ui.floatingtext;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

class RemoveTextAction extends Task
{
	final ShowTextAction parent;
	private final FontAwareTextView tv;

	RemoveTextAction(ShowTextAction parent, InjectorBase injector, FontAwareTextView tv)
	{
		super(injector);
		this.parent = parent;
		this.tv = tv;
	}

	@Override
	protected void execute()
	{
		// The controller is reached through ShowTextAction, then ScoreChangeListener, then
		// FloatingTextController.
		parent.owner.owner.container.removeView(tv);
		parent.owner.owner.animating = false;
	}
}
