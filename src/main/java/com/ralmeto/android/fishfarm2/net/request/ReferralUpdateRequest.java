/*
 * Sends an empty-bodied POST that writes a user's referral state, with three parameters carried in
 * the URL path, and reports the outcome through optional onSuccess and onFailure tasks. When
 * cancellable, onStart shows a progress dialog wired to a ReferralUpdateCancelTask.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.task.Task;

import java.io.UnsupportedEncodingException;

public class ReferralUpdateRequest extends PostRequest
{

	private String userId;
	private String firstParam;
	private String secondParam;
	private String thirdParam;
	/**
	 * Set by ReferralUpdateCancelTask; it suppresses only onFailure, never onSuccess.
	 */
	boolean cancelled;
	private boolean cancellable;

	private Task onSuccess;
	private Task onFailure;

	public ReferralUpdateRequest(InjectorBase injector, RequestParams session, String userId, String firstParam, String secondParam, String thirdParam,
			boolean cancellable, Task onSuccess, Task onFailure)
	{
		super(injector, session, false);
		this.userId = userId;
		this.firstParam = firstParam;
		this.secondParam = secondParam;
		this.thirdParam = thirdParam;
		this.cancellable = cancellable;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	@Override
	protected byte[] buildBody()
	{
		// No payload is sent; all the data travels in the URL path.
		return new byte[0];
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException
	{
		// The first form inserts the raw values, and the second URL-encodes all five, so a value
		// like "a b" becomes "a+b" there.
		return new HttpRequest.RequestUrls(String.format("/REST/state/app/%1$s/type/referral/user/%2$s/parameter1/%3$s/parameter2/%4$s/parameter3/%5$s",
				session.getAppId(), userId, firstParam, secondParam, thirdParam), String.format(
				"/REST/state/app/%1$s/type/referral/user/%2$s/parameter1/%3$s/parameter2/%4$s/parameter3/%5$s", UrlEncoder.encode(session.getAppId()),
				UrlEncoder.encode(userId), UrlEncoder.encode(firstParam), UrlEncoder.encode(secondParam), UrlEncoder.encode(thirdParam)));
	}

	@Override
	protected void dispatchResponse(AbstractResult response)
	{
		super.dispatchResponse(response);
	}

	@Override
	protected void onStart()
	{
		if (cancellable)
		{
			appContext.getActivityInjector().getDialogs().showProgress(new ReferralUpdateCancelTask(this, appContext));
		}
	}

	@Override
	protected void onFailure(AbstractResult response)
	{
		// A non-error response runs onSuccess if set; an error runs onFailure only when it is set
		// and the request was not cancelled.
		if (!response.isError())
		{
			if (onSuccess != null)
			{
				onSuccess.run();
			}
		}
		else
		{
			if (!cancelled)
			{
				if (onFailure != null)
				{
					onFailure.run();
				}
			}
		}
	}
}
