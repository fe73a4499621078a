/*
 * Uploads the serialized game state as an auto-backup blob for a user and, on a non-error reply,
 * records which blob version and modification time were uploaded. The version and time are decoded
 * from the state's XorInt and XorLong holders when the request is constructed, while the body is
 * serialized later in buildBody. The values marked as uploaded are therefore the ones captured at
 * construction.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;

import java.io.UnsupportedEncodingException;

public class BlobFetchRequest extends PostRequest
{

	private String userId;
	private String additionalKey;
	private int blobVersion = -1;
	private long lastModified = 0;

	public BlobFetchRequest(InjectorBase injector, RequestParams session, String userId, String additionalKey)
	{
		super(injector, session, false);
		this.userId = userId;
		this.additionalKey = additionalKey;

		blobVersion = ((XorInt) injector.getActivityInjector().getGame().getState().getBlobVersion().getValue()).decode();
		lastModified = ((XorLong) injector.getActivityInjector().getGame().getState().getLastModified().getValue()).decode();
	}

	@Override
	protected byte[] buildBody()
	{
		ByteArrayStore byteStore = new ByteArrayStore(appContext, ByteArrayStore.SaveMode.normal);
		appContext.getActivityInjector().getGame().getState().writeTo(byteStore);

		// A failed save yields a null body instead of partial bytes.
		if (byteStore.save())
		{
			return byteStore.getSavedBytes();
		}
		else
		{
			return null;
		}
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException
	{
		// The first path keeps the raw values and the second URL-encodes each one; both describe
		// the same resource.
		return new HttpRequest.RequestUrls(String.format("/REST/blob/app/%1$s/type/autobackup/user/%2$s/additional/%3$s", session.getAppId(), userId,
				additionalKey), String.format("/REST/blob/app/%1$s/type/autobackup/user/%2$s/additional/%3$s",
				UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(userId), UrlEncoder.encode(additionalKey)));
	}

	@Override
	protected void dispatchResponse(AbstractResult response)
	{
		super.dispatchResponse(response);
	}

	@Override
	protected void onStart()
	{	
	}

	@Override
	protected void onFailure(AbstractResult response)
	{
		// A non-error response marks the upload done; no progress dialog is involved because
		// onStart does nothing.
		if (!response.isError())
		{
			appContext.getActivityInjector().getGame().getState().getAutoBackup().markUploaded(blobVersion, lastModified, additionalKey);
		}
		else
		{
			String message = response.getMessage();

			// Only this specific server message resets the auto-backup state; any other error
			// leaves it unchanged.
			if (message != null && message.contains("Found several objects when retrieving BlobEntity"))
			{
				appContext.getActivityInjector().getGame().getState().getAutoBackup().reset();
			}

		}
	}
}
