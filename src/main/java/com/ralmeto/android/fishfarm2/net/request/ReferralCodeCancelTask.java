/*
 * Task that, when run, sets the owning ReferralCodeRequest's package-private cancelled flag, which
 * stops its error dialog and analytics logging.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ReferralCodeCancelTask extends Task
{

	final ReferralCodeRequest owner;

	ReferralCodeCancelTask(ReferralCodeRequest owner, InjectorBase injector)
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
