/*
 * Looks up a user's manual backup blob and routes the outcome to UI tasks: exactly one record goes
 * to BackupDownloadTask, anything else to ClearBackupTask, and errors go through the base dispatch
 * to onFailure. A progress dialog is shown at start, and its cancel task sets the cancelled flag
 * shared with BackupDownloadTask.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.io.UnsupportedEncodingException;

public class BackupRequest extends GetRequest {

    String userId;
    /**
     * Set by BackupCancelTask; read by BackupDownloadTask and onFailure to drop results after a
     * cancel.
     */
    boolean cancelled;

    public BackupRequest(InjectorBase appContext, RequestParams session, String userId) {
        super(appContext, session, false);
        this.userId = userId;
    }

    @Override
    protected RequestUrls buildUrls() throws UnsupportedEncodingException {
        final String format = "/REST/blobs/app/%1$s/type/backup/user/%2$s";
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

        final ResponseList responseList = response.getReward();
        // Zero records, two or more, or no list at all all count as no backup; for example, a list
        // of size 2 shows the no-backup dialog.
        if (responseList == null || responseList.size() != 1) {
            appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new ClearBackupTask(this, appContext));
            return;
        }

        deliverRecord(responseList.getRecord(0));
    }

    private void deliverRecord(ResponseRecord responseRecord) {
        appContext.getActivityInjector().getTaskRunner().runOnMainThread(true, new BackupDownloadTask(this, appContext, responseRecord));
    }

    @Override
    protected void onStart() {
        appContext.getActivityInjector().getDialogs().showProgressDialog(new BackupCancelTask(this, appContext));
    }

    @Override
    protected void onFailure(AbstractResult response) {
        // A cancelled request shows no error dialog, and a non-error result reaching here shows
        // nothing either.
        if (cancelled) return;
        if (response.isError()) {
            appContext.getActivityInjector().getDialogs().showBackupErrorDialog(response.getMessage(), userId);
        }
    }
}
