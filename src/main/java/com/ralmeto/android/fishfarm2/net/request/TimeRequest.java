/*
 * Asks the server for its current time through an asynchronous GET whose timeout is the value
 * given to the constructor. On success, a main-thread task stores the time read from the reply in
 * the session state, marked with true, before the base dispatch. On error, the server time is set
 * to zero, marked with false, and the error is passed on at once.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;

public class TimeRequest extends GetRequest {
	
	
	/**
	 * The constructor argument becomes the request timeout through getTimeout, in the units the
	 * base class uses.
	 */
	private int serverTime;

	public TimeRequest(InjectorBase injector, RequestParams session, int serverTime) {
		super(injector, session, true);
		this.serverTime = serverTime;
	}
	
	/**
	 * Both paths are identical because this path has nothing to encode.
	 */
	protected RequestUrls buildUrls() {
		String url = "/REST/general/time";
		String fallbackUrl = "/REST/general/time";
		return new RequestUrls(url, fallbackUrl);
	}
	
	@Override
	protected int getTimeout() {
		return serverTime;
	}
	
	@Override
	protected void dispatchResponse(final AbstractResult response) {
		
		if(response.isError()) {
			// On error, the stored time is reset to zero with the false flag on the current
			// thread, not through the main-thread runner.
			appContext.getActivityInjector().getSessionState().setServerTime(new TimeValue(0L), false);
			super.dispatchResponse(response);
		} else {
			MainThreadRunner stateHolder = appContext.getActivityInjector().createStateHolder();
			stateHolder.runOnMainThread(true, new Task(appContext) {
					@Override
					protected void execute() {
						// The time is read from the reply with getPrice(false).
						TimeValue newTime = response.getPrice(false);
						context.getActivityInjector().getSessionState().setServerTime(newTime, true);
						TimeRequest.super.dispatchResponse(response);
					}
			});			
		}		
	}

	/**
	 * Neither start nor failure has any effect for this request.
	 */
	@Override
	protected void onStart() {
	}

	@Override
	protected void onFailure(AbstractResult response) {
		if(response.isError()) {
		}		
	}

}
