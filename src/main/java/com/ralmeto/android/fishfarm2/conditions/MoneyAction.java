/*
 * A task that, when executed, opens the getMoney screen through the activity navigator. It passes
 * a new StoreOffer built with false and a new MoneyCallback. The base Task gets the setup
 * injector, while navigation uses the second injector.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

class MoneyAction extends Task
{
	final HabitatKind owner;
	private final InjectorBase injector;

	MoneyAction(HabitatKind owner, InjectorBase setup, InjectorBase injector)
	{
		super(setup);
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	protected void execute()
	{
		this.injector.getActivityInjector().getNavigator().open(ScreenType.getMoney, new StoreOffer(false), new MoneyCallback(this, injector), null, ScreenType.getMoney);
	}
}
