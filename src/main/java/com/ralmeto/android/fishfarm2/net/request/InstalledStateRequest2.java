/*
 * Reads a user's installed state as one record and passes its primary time to a callback through
 * InstalledStateTask. A progress dialog with a cancel task appears only when notifyOnStart is set.
 * Errors go through the base dispatch to onFailure, which shows an error dialog unless the request
 * was cancelled.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.ValueTask;
import com.ralmeto.android.fishfarm2.time.TimeValue;

import java.io.UnsupportedEncodingException;

public class InstalledStateRequest2 extends GetRequest {

    private String userId;
    /**
     * May be null, in which case InstalledStateTask delivers nothing.
     */
    ValueTask<TimeValue> callback;
    private boolean notifyOnStart;
    /**
     * Set by InstalledCancelTask; checked before delivery and before the error dialog.
     */
    boolean cancelled;

    public InstalledStateRequest2(InjectorBase appContext, RequestParams requestParams, String userId, ValueTask<TimeValue> callback, boolean notifyOnStart) {
        super(appContext, requestParams, false);
        this.userId = userId;
        this.callback = callback;
        this.notifyOnStart = notifyOnStart;
    }

    @Override
    protected RequestUrls buildUrls() throws UnsupportedEncodingException {
        final String format = "/REST/state/app/%1$s/type/installed/user/%2$s";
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
        // Successful results are read through getUpdate as a single record, unlike the list-based
        // blob requests.
        deliverRecord(response.getUpdate());
    }

    private void deliverRecord(ResponseRecord responseRecord) {
        appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new InstalledStateTask(this, appContext, responseRecord));
    }

    @Override
    protected void onStart() {
        if (this.notifyOnStart) {
            // Without notifyOnStart no dialog appears, so no cancel task is offered.
            appContext.getActivityInjector().getDialogs().showProgressDialog(new InstalledCancelTask(this, appContext));
        }
    }

    @Override
    protected void onFailure(AbstractResult response) {
        if (cancelled) return;
        // Only error results show a dialog, and it carries the response message.
        if (response.isError()) {
            appContext.getActivityInjector().getDialogs().showErrorDialog(response.getMessage());
        }
    }
}
