/*
 * Sends an empty-bodied POST that registers a user's referral state, then shows the result to the
 * player. On success the user id itself is shown as the referral code, copied to the clipboard and
 * logged to analytics. On error a dialog shows the server message unless the progress dialog was
 * cancelled.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.clipboard.ClipboardHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;

import java.io.UnsupportedEncodingException;

public class ReferralCodeRequest extends PostRequest
{

	private String userId;
	/**
	 * Set by ReferralCodeCancelTask; it is checked only on the error path, so the success dialog
	 * and clipboard copy still happen after a cancel.
	 */
	boolean cancelled;
	private boolean scheduleCancel;

	public ReferralCodeRequest(InjectorBase injector, RequestParams session, String userId, boolean scheduleCancel)
	{
		super(injector, session, false);
		this.userId = userId;
		this.scheduleCancel = scheduleCancel;
	}

	@Override
	protected byte[] buildBody()
	{
		return new byte[0];
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException
	{
		return new HttpRequest.RequestUrls(String.format("/REST/state/app/%1$s/type/referring/user/%2$s", session.getAppId(), userId),
				String.format("/REST/state/app/%1$s/type/referring/user/%2$s", UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(userId)));
	}

	@Override
	protected void dispatchResponse(AbstractResult response)
	{
		super.dispatchResponse(response);
	}

	@Override
	protected void onStart()
	{
		// scheduleCancel decides whether a cancellable progress dialog is shown at all.
		if (scheduleCancel)
		{
			appContext.getActivityInjector().getDialogs().showProgress(new ReferralCodeCancelTask(this, appContext));
		}
	}

	@Override
	protected void onFailure(AbstractResult response)
	{
		if (!response.isError())
		{
			appContext.getActivityInjector().getDialogs().showReferralCode(userId);
			ClipboardHelper.copyToClipboard(appContext, userId, R.string.referral_clipboard_name);
			appContext.getActivityInjector().getAnalytics().logEvent("referral code created successfully");
		}
		else
		{
			if (!cancelled)
			{
				// The text comes from the response's getMessage, for example "Result code: 3..."
				// from a ServerResponse with a bad code. The same text is also sent to analytics.
				appContext.getActivityInjector().getDialogs().showReferralCodeError(response.getMessage(), userId);
				appContext.getActivityInjector().getAnalytics().logEvent("referral code created unsuccessfully: " + response.getMessage());
			}
		}
	}
}
