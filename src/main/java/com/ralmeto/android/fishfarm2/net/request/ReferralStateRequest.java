/*
 * Fetches a user's referral states as a list and passes it to a callback through
 * ReferralStateTask. A progress dialog with a cancel task appears only when notifyOnStart is set.
 * Errors go through the base dispatch to onFailure, which shows an error dialog unless the request
 * was cancelled.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.ValueTask;

import java.io.UnsupportedEncodingException;

public class ReferralStateRequest extends GetRequest {

    private String userId;
    /**
     * May be null, in which case ReferralStateTask delivers nothing.
     */
    ValueTask<ResponseList> callback;
    private boolean notifyOnStart;
    /**
     * Set by ReferralCancelTask; checked before delivery and before the error dialog.
     */
    boolean cancelled;

    public ReferralStateRequest(InjectorBase appContext, RequestParams requestParams, String userId, ValueTask<ResponseList> callback, boolean notifyOnStart) {
        super(appContext, requestParams, false);
        this.userId = userId;
        this.callback = callback;
        this.notifyOnStart = notifyOnStart;
    }

    @Override
    protected RequestUrls buildUrls() throws UnsupportedEncodingException {
        final String format = "/REST/states/app/%1$s/type/referral/user/%2$s";
        return new RequestUrls(String.format(format,
                session.getAppId(), userId),
                String.format(format,
                        UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(userId)));
    }

    @Override
    protected void dispatchResponse(AbstractResult response) {
        if (response.isError()) {
            super.dispatchResponse(response);
            return;
        }
        // The list from getReward is passed on as returned, without the null or size checks that
        // BackupRequest makes.
        deliverItems(response.getReward());
    }

    private void deliverItems(ResponseList responseList) {
        appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new ReferralStateTask(this, appContext, responseList));
    }

    @Override
    protected void onStart() {
        if (this.notifyOnStart) {
            appContext.getActivityInjector().getDialogs().showProgressDialog(new ReferralCancelTask(this, appContext));
        }
    }

    @Override
    protected void onFailure(AbstractResult response) {
        if (cancelled) return;
        if (response.isError()) {
            // Only error results show a dialog, and it carries the response message.
            appContext.getActivityInjector().getDialogs().showErrorDialog(response.getMessage());
        }
    }
}
