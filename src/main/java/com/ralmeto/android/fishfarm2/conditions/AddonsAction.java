/*
 * A task that, when executed, opens the addons screen through the activity navigator. It passes
 * the shared empty item and a new AddonsCallback. The base Task receives the setup injector, while
 * navigation uses the second injector.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class AddonsAction extends Task
{
	final HabitatKind owner;
	private final InjectorBase injector;

	AddonsAction(HabitatKind owner, InjectorBase setup, InjectorBase injector)
	{
		super(setup);
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	protected void execute()
	{
		this.injector.getActivityInjector().getNavigator().open(ScreenType.addons, EmptyItem.getInstance(), new AddonsCallback(this, injector), null, ScreenType.addons);
	}
}
