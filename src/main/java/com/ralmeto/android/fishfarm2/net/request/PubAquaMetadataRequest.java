/*
 * Loads the metadata of the player's published aquariums. A successful result goes to
 * ApplyPubAquaTask on the main thread, which updates the tanks and then calls
 * superDispatchResponse for the inherited handling. onFailure tells sync the published data has
 * loaded when the result is not an error, and otherwise shows the error message.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import java.io.UnsupportedEncodingException;

public class PubAquaMetadataRequest extends GetRequest {

	public PubAquaMetadataRequest(InjectorBase th, RequestParams r) {
		super(th, r, false);
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException {
		// The player's own key from the friends service selects whose metadata is fetched.
		ItemInfo i = appContext.getActivityInjector().getFriends().getOwnInfo();

		return new HttpRequest.RequestUrls(String.format("/REST/blobs/app/%1$s/type/pubaqua/user/%2$s/metadata",
				session.getAppId(), i.getKey()), String.format("/REST/blobs/app/%1$s/type/pubaqua/user/%2$s/metadata",
				UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(i.getKey())));
	}

	@Override
	protected void dispatchResponse(final AbstractResult r) {
		if (!r.isError()) {
			appContext.getActivityInjector().getTaskQueue().runOnMainThread(true, new ApplyPubAquaTask(this, appContext, r));
		} else
			super.dispatchResponse(r);
	}

	// Hands the result to the inherited handling once the metadata has been applied
	void superDispatchResponse(AbstractResult r) {
		// Called by ApplyPubAquaTask; the overridden dispatchResponse would start a new apply task
		// instead.
		super.dispatchResponse(r);
	}

	@Override
	protected void onStart() {

	}

	@Override
	protected void onFailure(AbstractResult r) {
		if (!r.isError()) {
			appContext.getActivityInjector().getSync().onPublishedLoaded();
		} else {
			appContext.getActivityInjector().getDialogs().showPublishedError(r.getMessage());
		}
	}
}
