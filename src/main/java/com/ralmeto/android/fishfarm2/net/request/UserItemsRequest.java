/*
 * Loads one friend's tanks by fetching the user's blob records with a GET. On success, on the main
 * thread, each record's bytes are restored into a ByteArrayStore in tanks mode, and records that
 * fail to restore are dropped. The rest become loaders keyed by identifier3. A record stamped with
 * a newer app version is kept but not loaded, and it queues an offer that opens the shop. The
 * user's tank list is then replaced before the base dispatch. onStart clears the tanks, and
 * onFailure reports errors.
 */
package com.ralmeto.android.fishfarm2.net.request;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.FriendTankLoader;
import com.ralmeto.android.fishfarm2.friends.FriendOwnTankLoader;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.SaveData;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;

public class UserItemsRequest extends GetRequest {

	/**
	 * This is the friend whose tanks are fetched and replaced.
	 */
	FriendList user;

	public UserItemsRequest(InjectorBase injector, RequestParams session,
			FriendList user) {
		super(injector, session, false);
		this.user = user;
	}

	protected RequestUrls buildUrls() throws UnsupportedEncodingException {
		// The unencoded url is used for the signature, and the encoded fallbackUrl is the path
		// actually requested.
		String url = String.format("/REST/blobs/app/%1$s/type/pubaqua/user/%2$s", session.getAppId(), user.getKey());
		String fallbackUrl = String.format("/REST/blobs/app/%1$s/type/pubaqua/user/%2$s", UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(user.getKey()));  
		return new RequestUrls(url, fallbackUrl);
	}

	@Override
	protected void dispatchResponse(final AbstractResult response) {

		if (response.isError()) {

			super.dispatchResponse(response);

		} else {
			MainThreadRunner stateHolder = appContext.getActivityInjector()
					.createStateHolder();
			stateHolder.runOnMainThread(true, new Task(appContext) {
				@Override
				protected void execute() {
					
					// The flag only ever goes from false to true, so one newer record is enough to
					// trigger the offer.
					boolean isTier1 = false;

					List<FriendTankLoader> tankList = new ArrayList<FriendTankLoader>();
					ResponseList metaResponses = response.getReward();
					
					
					
					if (metaResponses != null) {
						int size = metaResponses.size();
						for (int i = 0; i < size; i++) {
							ResponseRecord record = metaResponses
									.getRecord(i);
							ByteArrayStore tankLoader = new ByteArrayStore(context, record.getDataBytes(), ByteArrayStore.SaveMode.tanks);
							// When restore fails, the record is skipped entirely, so tankList can
							// be shorter than the number of records.
							boolean success = tankLoader.restore();
							if(success) {
								FriendTankLoader friendTankLoader = null;
								
								// A missing entry reads as 0 and is loaded normally. For example,
								// a stamp of 12 against an app version of 10 is newer, while 10
								// against 10 loads.
								int tankCount = tankLoader.getInt(SaveData.tileAKey(context, 0), 0);
								int maxTanks = context.getApplicationVersion();
								
								// A tank written by a newer app version (the version stamp at
								// T.0.A) is not loaded. It is wrapped in FriendOwnTankLoader and
								// triggers the refresh below.
								if(tankCount > maxTanks) {
									isTier1 = true;
									// This loader is created from identifier3 but load is never
									// called on it.
									friendTankLoader = new FriendOwnTankLoader(context,
											record.getIdentifier3AsInt());
								} else {
									friendTankLoader = new FriendTankLoader(context,
											record.getIdentifier3AsInt());
									friendTankLoader.load(tankLoader);
								}
								
								tankList.add(friendTankLoader);

							}
						}
						
						if(isTier1) {
							// The task given to refresh opens the shop; when it runs is up to the
							// DialogQueue.
							DialogQueue prefs = context.getActivityInjector().getPreferences();
							// The offer to update the game is shown once per reply, however many
							// records a newer version wrote.
							prefs.refresh(new Task(context) {
								@Override
								protected void execute() {
									context.getActivityInjector().getShop().open();
								}
							});
						}
						
					}
					// This runs even when the reply has no record list, leaving the user with an
					// empty list.
					user.setTanks(tankList);

					// The base dispatch runs after the tanks are replaced.
					UserItemsRequest.super.dispatchResponse(response);
				}
			});
		}
	}

	@Override
	protected void onStart() {
		// The previous tanks are cleared to an empty list until the reply replaces them.
		user.setTanks(new ArrayList<FriendTankLoader>(0));
	}

	@Override
	protected void onFailure(AbstractResult response) {
		// Only error results are reported; other failures leave the empty list set in onStart.
		if (response.isError()) {
			DialogQueue preferences = appContext.getActivityInjector()
					.getPreferences();
			preferences.reportTanksError(response.getMessage());
		}
	}

}
