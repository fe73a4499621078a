/*
 * Task that, when run, sets the owning InstalledStateRequest's package-private cancelled flag,
 * which suppresses that request's failure callback.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class InstalledStateCancelTask extends Task
{

	final InstalledStateRequest owner;

	InstalledStateCancelTask(InstalledStateRequest owner, InjectorBase injector)
	{
		super(injector);
		this.owner = owner;
	}

	@Override
	protected void execute()
	{
		owner.cancelled = true;
	}
}
