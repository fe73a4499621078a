package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

public class TriggerRule
{
	private Condition condition;
	private String key;
	private String tag;
	private Task reward;

	public TriggerRule(Condition condition, String key)
	{
		// With no tag and no reward.
		this(condition, key, null, null);
	}

	public TriggerRule(Condition condition, String key, String tag, Task reward)
	{
		this.condition = condition;
		this.key = key;
		this.tag = tag;
		this.reward = reward;
	}

	/**
	 * Shows the hint whenever the condition holds: the title, and the button text with its task
	 * when set. Nothing here stops a second showing on a later true check. Returns the check
	 * result.
	 */
	public boolean tryTrigger(InjectorBase injector, TutorialState tutorialState, Object... params)
	{
		boolean result = this.condition.check(tutorialState, params);
		if(result)
		{
			injector.getActivityInjector().getDialogs().showHint(this.key, this.tag, this.reward);
		}
		return result;
	}
}
