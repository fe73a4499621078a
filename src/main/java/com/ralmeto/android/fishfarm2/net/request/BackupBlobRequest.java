/*
 * Uploads the current game, saved through a normal-mode ByteArrayStore, as a backup blob for the
 * given user key. onStart shows a progress dialog holding a MarkCompletedTask, which sets
 * completed; onFailure then shows the backup-done dialog and exports the device id for a non-error
 * result, or the backup error dialog only while completed is still false.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.device.DeviceId;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import java.io.UnsupportedEncodingException;

public class BackupBlobRequest extends PostRequest {

	private String userKey;
	/**
	 * Once MarkCompletedTask sets this, an error result no longer shows the backup error dialog.
	 */
	boolean completed;

	public BackupBlobRequest(InjectorBase th, RequestParams r, String uk) {
		super(th, r, false);
		userKey = uk;
	}

	@Override
	protected byte[] buildBody() {
		ByteArrayStore s = new ByteArrayStore(appContext, ByteArrayStore.SaveMode.normal);
		appContext.getActivityInjector().getGameManager().getCurrentGame().saveTo(s);
		// A failed save gives a null body instead of partial bytes.
		return !s.save() ? null : s.getSavedBytes();
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException {
		// The first path carries the raw app id and user key, the second the same path with each
		// value URL-encoded.
		return new HttpRequest.RequestUrls(String.format("/REST/blob/app/%1$s/type/backup/user/%2$s",
				session.getAppId(), userKey), String.format("/REST/blob/app/%1$s/type/backup/user/%2$s",
				UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(userKey)));
	}

	@Override
	protected void dispatchResponse(AbstractResult r) {
		super.dispatchResponse(r);

	}

	@Override
	protected void onStart() {
		appContext.getActivityInjector().getDialogs().showProgress(new MarkCompletedTask(this, appContext));

	}

	@Override
	protected void onFailure(AbstractResult r) {
		if (!r.isError()) {
			appContext.getActivityInjector().getDialogs().showBackupDone(userKey);
			DeviceId.exportDeviceId(appContext);
		} else if (!completed) {
			appContext.getActivityInjector().getDialogs().showBackupError(r.getMessage(), userKey);
		}
	}
}
