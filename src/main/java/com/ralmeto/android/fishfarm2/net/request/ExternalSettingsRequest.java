/*
 * Fetches named external settings and delivers them as a name-to-value map through a
 * SettingsCallback. createBatches splits the names into requests of at most retryCount names each.
 * A successful result goes to ApplySettingsTask on the main thread, which fires the callback and
 * then calls superDispatchResponse, so the inherited handling runs only after the settings are
 * delivered; an error result goes straight to the inherited dispatch. onStart and onFailure take
 * no action.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExternalSettingsRequest extends GetRequest {

	private List<String> settingNames;
	/**
	 * Package-visible so ApplySettingsTask can reach it; may be null.
	 */
	SettingsCallback callback;

	protected ExternalSettingsRequest(InjectorBase th, RequestParams r, List<String> sn, SettingsCallback cb) {
		super(th, r, false);
		settingNames = sn;
		callback = cb;
	}

	public static List<ExternalSettingsRequest> createBatches(InjectorBase th, RequestParams r, List<String> sn,
			SettingsCallback cb) {
		List<ExternalSettingsRequest> result = new ArrayList<ExternalSettingsRequest>();
		// An empty name list gives an empty list of requests.
		if (sn.size() > 0) {
			if (sn.size() <= retryCount) {
				result.add(new ExternalSettingsRequest(th, r, sn, cb));
			} else {
				// Each batch is a subList view over this copy. If retryCount were 10, 25 names
				// would give batches of 10, 10 and 5.
				List<String> current = new ArrayList<String>(sn);

				while (current.size() > 0) {
					int size = Math.min(retryCount, current.size());
					ExternalSettingsRequest bpr = new ExternalSettingsRequest(th, r, current.subList(0, size), cb);
					result.add(bpr);
					current = current.subList(size, current.size());
				}
			}
		}

		return result;
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException {
		// All names are joined by joinValues into one path segment, and the encoded path encodes
		// that joined string as a whole.
		return new HttpRequest.RequestUrls(String.format("/REST/externalsettings/app/%1$s/settings/%2$s",
				session.getAppId(), joinValues(settingNames.toArray(SignatureChecker.emptyStringArray))),
				String.format("/REST/externalsettings/app/%1$s/settings/%2$s", UrlEncoder.encode(session.getAppId()),
						UrlEncoder.encode(joinValues(settingNames.toArray(SignatureChecker.emptyStringArray)))));
	}

	@Override
	protected void dispatchResponse(final AbstractResult r) {
		if (!r.isError()) {
			appContext.getActivityInjector().getTaskQueue().runOnMainThread(true, new ApplySettingsTask(this, appContext, r));
		} else
			super.dispatchResponse(r);
	}

	// Hands the result to the inherited handling once the settings have been applied
	void superDispatchResponse(AbstractResult r) {
		// Called by ApplySettingsTask; the overridden dispatchResponse would start a new
		// ApplySettingsTask instead.
		super.dispatchResponse(r);
	}

	@Override
	protected void onStart() {

	}

	@Override
	protected void onFailure(AbstractResult r) {
		if (!r.isError()) {
		} else {
		}

	}

	public static abstract class SettingsCallback {
		public abstract void onSettings(Map<String, String> m);
	}
}
