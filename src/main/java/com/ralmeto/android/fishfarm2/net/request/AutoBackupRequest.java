/*
 * Fetches the autobackup blob for one user and additional key and turns the result count into an
 * action: one record is committed through a ResponseCommitTask, none updates the autobackup state,
 * several reset it. Errors take the base path to onFailure, which is empty here, so they end
 * without any dialog.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.UnsupportedEncodingException;

public class AutoBackupRequest extends GetRequest {

    private String userId;
    String additionalId;

    public AutoBackupRequest(InjectorBase appContext, RequestParams session, String userId, String additionalId) {
        super(appContext, session, false);
        this.userId = userId;
        this.additionalId = additionalId;
    }

    @Override
    protected RequestUrls buildUrls() throws UnsupportedEncodingException {
        final String format = "/REST/blobs/app/%1$s/type/autobackup/user/%2$s/additional/%3$s";
        // The first URL uses the raw values and the second the URL-encoded ones, so characters
        // such as '/' or spaces appear as-is in the first and encoded in the second.
        return new RequestUrls(String.format(format,
                session.getAppId(), userId, additionalId),
                String.format(format,
                        UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(userId), UrlEncoder.encode(additionalId)));
    }

    @Override
    protected void dispatchResponse(AbstractResult response) {
        if (response.isError()) {
            super.dispatchResponse(response);
            return;
        }

        final ResponseList responseList = response.getReward();
        // A null list is ignored entirely, leaving the autobackup state untouched.
        if (responseList == null) return;
        final int size = responseList.size();
        if (size == 1) {
            deliverRecord(responseList.getRecord(0));
        } else if (size == 0){
            appContext.getActivityInjector().getGame().getProgressState().getAutoBackup().update(-1, 0L, additionalId);
        } else {
            // Any count above one, such as two, resets the state instead of picking one of the
            // records.
            appContext.getActivityInjector().getGame().getProgressState().getAutoBackup().reset();
        }
    }

    private void deliverRecord(ResponseRecord responseRecord) {
        appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new ResponseCommitTask(this, appContext, responseRecord));
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onFailure(AbstractResult response) {

    }
}
