/*
 * Fetches with GET the published referral states whose parameter1 equals the user id, and hands
 * the result list to a ValueTask on the main thread. Errors keep the normal dispatch path and end
 * in an error dialog. Successes skip that path and go through ReferralPublishedResultTask.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.task.ValueTask;

import java.io.UnsupportedEncodingException;

public class ReferralPublishedRequest extends GetRequest
{

	private String userId;
	boolean cancelled;
	/**
	 * Read by ReferralPublishedResultTask, which fills and runs it; it may be null, in which case
	 * the results are dropped.
	 */
	ValueTask<ResponseList> resultHolder;
	private boolean cancellable;

	public ReferralPublishedRequest(InjectorBase injector, RequestParams session, String userId, ValueTask<ResponseList> resultHolder,
			boolean cancellable)
	{
		super(injector, session, false);
		this.userId = userId;
		this.resultHolder = resultHolder;
		this.cancellable = cancellable;
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException
	{
		return new HttpRequest.RequestUrls(String.format("/REST/states/app/%1$s/type/referral/parameter1/%2$s/parameter3/published", session.getAppId(), userId),
				String.format("/REST/states/app/%1$s/type/referral/parameter1/%2$s/parameter3/published", UrlEncoder.encode(session.getAppId()),
						UrlEncoder.encode(userId)));
	}

	@Override
	protected void dispatchResponse(AbstractResult response)
	{
		if (response.isError())
		{
			super.dispatchResponse(response);
		}
		else
		{
			// getReward returns null when the reply has no "results" array, and that null is
			// delivered as-is.
			deliverResults(response.getReward());
		}
	}

	private void deliverResults(ResponseList results)
	{
		appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new ReferralPublishedResultTask(this, appContext, results));
	}

	@Override
	protected void onStart()
	{
		if (cancellable)
		{
			appContext.getActivityInjector().getDialogs().showProgress(new ReferralPublishedCancelTask(this, appContext));
		}
	}

	@Override
	protected void onFailure(AbstractResult response)
	{
		// Nothing is shown once the request is cancelled, and a non-error response shows nothing
		// here either.
		if (!cancelled)
		{
			if (response.isError())
			{
				appContext.getActivityInjector().getDialogs().showReferralError(response.getMessage());
			}
		}
	}
}
