/*
 * Posts an empty body to the updateSecondaryDate path for a batch of pending gifts, named in the
 * URL by their timestamp texts. createBatches splits the gift list into requests of at most
 * retryCount gifts. onFailure shows a gifts message: for a non-error result, a confirmation text
 * built from getMaxAttempts unless that count is 1; for an error, the result's message.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.gift.PendingGift;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class GiftSecondaryDateRequest extends PostRequest {

	private List<PendingGift> gifts;
	/**
	 * Built once in the constructor, so gifts added to or removed from the list later do not
	 * change the URL.
	 */
	private String[] giftKeys;

	protected GiftSecondaryDateRequest(InjectorBase th, RequestParams rp, List<PendingGift> g) {
		super(th, rp, false);
		gifts = g;
		// Must follow the assignment of gifts, which getServer reads.
		giftKeys = getServer();
	}

	private String[] getServer() {
		String[] result;
		result = new String[gifts.size()];
		for (int i = 0; i < gifts.size(); i++) {
			result[i] = gifts.get(i).getTimestampText();
		}
		return result;
	}

	public static List<GiftSecondaryDateRequest> createBatches(InjectorBase th, RequestParams r, List<PendingGift> g) {
		List<GiftSecondaryDateRequest> result = new ArrayList<GiftSecondaryDateRequest>();
		if (g.size() > 0) {
			// A list no longer than retryCount goes out as a single request holding the caller's
			// list itself.
			if (g.size() <= retryCount) {
				result.add(new GiftSecondaryDateRequest(th, r, g));
			} else {
				// If retryCount were 10, 15 gifts would give requests of 10 and 5.
				List<PendingGift> current = new ArrayList<PendingGift>(g);

				while (current.size() > 0) {
					int size = Math.min(retryCount, current.size());
					GiftSecondaryDateRequest bpr = new GiftSecondaryDateRequest(th, r, current.subList(0, size));
					result.add(bpr);
					current = current.subList(size, current.size());
				}
			}
		}

		return result;
	}

	@Override
	protected byte[] buildBody() {
		// All data travels in the URL, so the body stays empty.
		return new byte[] {};
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException {

		return new HttpRequest.RequestUrls(String.format(
				"/REST/blobs/special/app/%1$s/type/gift/key/%2$s/updateSecondaryDate", session.getAppId(),
				joinValues(giftKeys)), String.format(
				"/REST/blobs/special/app/%1$s/type/gift/key/%2$s/updateSecondaryDate",
				UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(joinValues(giftKeys))));
	}

	@Override
	protected void dispatchResponse(AbstractResult r) {
		super.dispatchResponse(r);

	}

	@Override
	protected void onStart() {
	}

	@Override
	protected void onFailure(AbstractResult r) {
		if (!r.isError()) {
			// A count of 1 shows nothing; with 3, the dialog shows the text that
			// confirmGiftsCodeText builds for 3.
			if (r.getMaxAttempts() != 1) {
				String msg = UiTextFormatter.confirmGiftsCodeText(appContext, r.getMaxAttempts());
				appContext.getActivityInjector().getDialogs().showGiftsMessage(msg);
			}
		} else {
			appContext.getActivityInjector().getDialogs().showGiftsMessage(r.getMessage());
		}
	}
}
