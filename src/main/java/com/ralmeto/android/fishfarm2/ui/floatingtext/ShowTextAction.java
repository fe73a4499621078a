/*
 * Task given to the slide transition in ScoreChangeListener. execute does not touch the view
 * itself; it posts a RemoveTextAction through the UI handler's runOnMainThread. RemoveTextAction
 * then reaches the controller through this task's owner.
 */
package com.ralmeto.android.fishfarm2.ui.floatingtext;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

class ShowTextAction extends Task
{
	private final FontAwareTextView tv;
	final ScoreChangeListener owner;

	ShowTextAction(ScoreChangeListener owner, InjectorBase injector, FontAwareTextView tv)
	{
		super(injector);
		this.owner = owner;
		this.tv = tv;
	}

	@Override
	protected void execute()
	{
		context.getActivityInjector().getUiHandler().runOnMainThread(false, new RemoveTextAction(this, context, tv));
	}
}
