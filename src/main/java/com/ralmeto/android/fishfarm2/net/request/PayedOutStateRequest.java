/*
 * Sends an empty-bodied POST addressed by the user id under the "key" segment with parameter3
 * "payedOut", and reports the outcome through optional onSuccess and onFailure tasks. When
 * cancellable, onStart shows a progress dialog wired to a PayedOutStateCancelTask.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.task.Task;

import java.io.UnsupportedEncodingException;

public class PayedOutStateRequest extends PostRequest
{

	private String userId;
	/**
	 * Set by PayedOutStateCancelTask; it is checked only on the error path, so onSuccess still
	 * runs after a cancel.
	 */
	boolean cancelled;
	private boolean cancellable;

	private Task onSuccess;
	private Task onFailure;

	public PayedOutStateRequest(InjectorBase injector, RequestParams session, String userId, boolean cancellable, Task onSuccess, Task onFailure)
	{
		super(injector, session, false);
		this.userId = userId;
		this.cancellable = cancellable;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	@Override
	protected byte[] buildBody()
	{
		return new byte[0];
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException
	{
		// The same path is built with raw values and again with the app id and user id
		// URL-encoded.
		return new HttpRequest.RequestUrls(String.format("/REST/state/app/%1$s/key/%2$s/parameter3/payedOut", session.getAppId(), userId), String.format(
				"/REST/state/app/%1$s/key/%2$s/parameter3/payedOut", UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(userId)));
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
			appContext.getActivityInjector().getDialogs().showProgress(new PayedOutStateCancelTask(this, appContext));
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
