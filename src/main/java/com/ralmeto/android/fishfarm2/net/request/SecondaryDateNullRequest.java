/*
 * Fetches gift blobs that have the player's own key as their additional id and a null secondary
 * date. A successful result goes to ApplyGiftsTask on the main thread, which fills the gift inbox
 * and then calls superDispatchResponse for the inherited handling. onFailure tells sync that gifts
 * have loaded when the result is not an error, and otherwise shows the gifts error message.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import java.io.UnsupportedEncodingException;

public class SecondaryDateNullRequest extends GetRequest {

	public SecondaryDateNullRequest(InjectorBase th, RequestParams r) {
		super(th, r, false);
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException {
		ItemInfo i = appContext.getActivityInjector().getFriends().getOwnInfo();

		return new HttpRequest.RequestUrls(
				String.format("/REST/blobs/app/%1$s/type/gift/additional/%2$s/secondaryDateIsNull",
						session.getAppId(), i.getKey()),
				String.format("/REST/blobs/app/%1$s/type/gift/additional/%2$s/secondaryDateIsNull",
						UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(i.getKey())));
	}

	@Override
	protected void dispatchResponse(final AbstractResult r) {
		// Only a non-error result builds gifts; an error skips ApplyGiftsTask and goes to the
		// inherited dispatch.
		if (!r.isError()) {
			appContext.getActivityInjector().getTaskQueue().runOnMainThread(true, new ApplyGiftsTask(this, appContext, r));
		} else
			super.dispatchResponse(r);
	}

	// Hands the result to the inherited handling once the gifts have been applied
	void superDispatchResponse(AbstractResult r) {
		// Called by ApplyGiftsTask after the inbox update; the override would start another
		// ApplyGiftsTask.
		super.dispatchResponse(r);
	}

	@Override
	protected void onStart() {

	}

	@Override
	protected void onFailure(AbstractResult r) {
		if (!r.isError()) {
			appContext.getActivityInjector().getSync().onGiftsLoaded();
		} else {
			appContext.getActivityInjector().getDialogs().showGiftsError(r.getMessage());
		}
	}
}
