/*
 * Asks the server, for a batch of friends, for the latest primary date among gift blobs under the
 * player's key, so ApplyPrimaryDatesTask can set each friend's gift cooldown. onStart moves
 * friends whose cooldown is unknown to in progress. A successful result is applied on the main
 * thread before superDispatchResponse runs the inherited handling, while an error goes straight to
 * the inherited dispatch. onFailure returns any friend still in progress to unknown. createBatches
 * splits friends into requests of at most retryCount.
 */
package com.ralmeto.android.fishfarm2.net.request;

import com.ralmeto.android.fishfarm2.friends.CooldownState;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.ItemInfo;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PrimaryDateMaxRequest extends GetRequest {

	private List<FriendList> entries;

	protected PrimaryDateMaxRequest(InjectorBase th, RequestParams r, List<FriendList> e) {
		super(th, r, false);
		entries = e;
	}

	/**
	 * Friend keys in the same order as entries, later joined into one path segment.
	 */
	private String[] getServer() {
		String[] result;
		result = new String[entries.size()];
		for (int i = 0; i < entries.size(); i++) {
			result[i] = entries.get(i).getKey();
		}
		return result;
	}

	public static List<PrimaryDateMaxRequest> createBatches(InjectorBase th, RequestParams r, List<FriendList> e2) {
		List<PrimaryDateMaxRequest> result = new ArrayList<PrimaryDateMaxRequest>();
		if (e2.size() > 0) {
			// A small list is used as given; a larger one is copied and cut into subList views. If
			// retryCount were 10, 23 friends would give requests of 10, 10 and 3.
			if (e2.size() <= retryCount) {
				result.add(new PrimaryDateMaxRequest(th, r, e2));
			} else {
				List<FriendList> current = new ArrayList<FriendList>(e2);

				while (current.size() > 0) {
					int size = Math.min(retryCount, current.size());
					PrimaryDateMaxRequest bpr = new PrimaryDateMaxRequest(th, r, current.subList(0, size));
					result.add(bpr);
					current = current.subList(size, current.size());
				}
			}
		}

		return result;
	}

	@Override
	protected HttpRequest.RequestUrls buildUrls() throws UnsupportedEncodingException {
		// The player's own key fills the user segment, and the friends' joined keys fill the
		// additional segment.
		ItemInfo i = appContext.getActivityInjector().getFriends().getOwnInfo();

		return new HttpRequest.RequestUrls(String.format(
				"/REST/blobs/special/app/%1$s/type/gift/user/%2$s/additional/%3$s/primaryDate/max",
				session.getAppId(), i.getKey(), joinValues(getServer())), String.format(
				"/REST/blobs/special/app/%1$s/type/gift/user/%2$s/additional/%3$s/primaryDate/max",
				UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(i.getKey()),
				UrlEncoder.encode(joinValues(getServer()))));
	}

	@Override
	protected void dispatchResponse(final AbstractResult r) {
		if (!r.isError()) {
			// The dates are applied first; ApplyPrimaryDatesTask itself calls
			// superDispatchResponse afterwards.
			appContext.getActivityInjector().getTaskQueue().runOnMainThread(true, new ApplyPrimaryDatesTask(this, appContext, r));
		} else
			super.dispatchResponse(r);
	}

	// Hands the result to the inherited handling once the dates have been applied
	void superDispatchResponse(AbstractResult r) {
		super.dispatchResponse(r);
	}

	@Override
	protected void onStart() {
		// Only unknown states change, so a cooldown that is already known is left alone.
		for (FriendList f : entries) {
			if (f.getStatus().getValue().getState() == CooldownState.CooldownStateKind.unknown)
				f.getStatus().setValue(CooldownState.inProgressState);
		}
	}

	@Override
	protected void onFailure(AbstractResult r) {
		// Friends left in progress go back to unknown, the only state onStart moves, so a later
		// request can mark them again.
		for (FriendList f : entries) {
			if (f.getStatus().getValue().getState() == CooldownState.CooldownStateKind.inProgress)
				f.getStatus().setValue(CooldownState.unknownState);
		}

		if (r.isError()) {
		} else {

		}

	}
}
