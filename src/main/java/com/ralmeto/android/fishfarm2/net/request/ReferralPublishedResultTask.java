/*
 * Runs on the main thread to hand a fetched ResponseList to the owning request's resultHolder, by
 * setting its value and then running it.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.task.Task;

class ReferralPublishedResultTask extends Task
{

	final ReferralPublishedRequest owner;
	private final ResponseList results;

	ReferralPublishedResultTask(ReferralPublishedRequest owner, InjectorBase injector, ResponseList results)
	{
		super(injector);
		this.owner = owner;
		this.results = results;
	}

	@Override
	protected void execute()
	{
		// Checked when the task executes, so a cancel made after the reply arrived still drops the
		// results.
		if (!owner.cancelled)
		{
			if (owner.resultHolder != null)
			{
				owner.resultHolder.setValue(results);
				owner.resultHolder.run();
			}
		}
	}

}
