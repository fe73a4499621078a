/*
 * Fetches slot metadata for friends through GET requests, each covering a batch of friends whose
 * keys are joined into one path. On success, on the main thread, the reply records are grouped by
 * friend, found through the friends store by identifier2. Each record becomes a FriendSlot built
 * from identifier3, and each friend's slot list is replaced. onStart marks every friend with the
 * EMPTY_FRIENDS placeholder. onFailure uses that marker to find the friends that still have no
 * answer.
 */
package com.ralmeto.android.fishfarm2.net.request;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ralmeto.android.fishfarm2.net.AbstractResult;
import com.ralmeto.android.fishfarm2.net.RequestParams;
import com.ralmeto.android.fishfarm2.net.ResponseList;
import com.ralmeto.android.fishfarm2.net.ResponseRecord;
import com.ralmeto.android.fishfarm2.net.util.UrlEncoder;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.friends.FriendSlot;
import com.ralmeto.android.fishfarm2.task.MainThreadRunner;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.dialogs.DialogQueue;

public class MetadataBatchRequest extends GetRequest {
	
	
	/**
	 * These are the friends this request covers; they may be a subList view of the copy made in
	 * createBatches.
	 */
	private List<FriendList> items;

	protected MetadataBatchRequest(InjectorBase injector, RequestParams session, List<FriendList> items) {
		super(injector, session, false);
		this.items = items;
	}
	
	/**
	 * The keys follow the order of items, one key per friend.
	 */
	private String[] getKeys() {
		String[] keys = new String[items.size()];
		for(int i = 0; i < items.size(); i++) {
			keys[i] = items.get(i).getKey();
		}
		return keys;
	}
	
	/**
	 * retryCount is used here as the batch size, and an empty input gives an empty list. For
	 * example, with retryCount 10 and 25 friends the batches hold 10, 10 and 5. A list no longer
	 * than retryCount is used as passed, without a copy.
	 */
	public static List<MetadataBatchRequest> createBatches(InjectorBase injector, RequestParams session, List<FriendList> items) {
		List<MetadataBatchRequest> batches = new ArrayList<MetadataBatchRequest>();
		if(items.size() > 0) {
		
			if(items.size() <= retryCount) {
				batches.add(new MetadataBatchRequest(injector, session, items));
			} else {
				// The copy keeps the batches' subList views independent of later changes to the
				// caller's list.
				List<FriendList> buffer = new ArrayList<FriendList>(items);
				while(buffer.size() > 0) {
					int end = Math.min(retryCount, buffer.size());;
					batches.add(new MetadataBatchRequest(injector, session, buffer.subList(0, end)));
					// buffer becomes a view of the remaining friends; the copy it views is never
					// modified, so every batch's view stays valid.
					buffer = buffer.subList(end, buffer.size());
				}
			}
		}
		return batches;
	}
	
	protected RequestUrls buildUrls() throws UnsupportedEncodingException {		
		// The unencoded url is used only for the signature, and the encoded fallbackUrl is the
		// path actually requested.
		String url = String.format("/REST/blobs/app/%1$s/type/pubaqua/user/%2$s/metadata", session.getAppId(), joinValues(getKeys()));	
		String fallbackUrl = String.format("/REST/blobs/app/%1$s/type/pubaqua/user/%2$s/metadata", UrlEncoder.encode(session.getAppId()), UrlEncoder.encode(joinValues(getKeys())));	
		return new RequestUrls(url, fallbackUrl);
	}
	
	@Override
	protected void dispatchResponse(final AbstractResult response) {
		
		// Errors skip the slot handling and go straight to the base dispatch.
		if(response.isError()) {
			
			super.dispatchResponse(response);
			
		} else {
			MainThreadRunner stateHolder = appContext.getActivityInjector().createStateHolder();
			stateHolder.runOnMainThread(true, new Task(appContext) {
					@Override
					protected void execute() {
						
						// Group the returned slots by friend, then hand each friend its list
						ResponseList metaResponses = response.getReward();
						if( metaResponses != null ) {
							
							Map<FriendList,List<FriendSlot>> friendSlots = new HashMap<FriendList,List<FriendSlot>>();
							int size = metaResponses.size();
							for(int i = 0; i < size; i++) {
								ResponseRecord record = metaResponses.getRecord(i);
								String key = record.getIdentifier2();
								// Records for the same key land in the same list. Friends with no
								// record in the reply keep whatever slots they already have, such
								// as the placeholder set in onStart.
								FriendList destFriend = context.getActivityInjector().getFriendsStore().forId(key);
								int fishCount = record.getIdentifier3AsInt();
								FriendSlot slot = new FriendSlot(fishCount);
								// The slot order within a friend follows the record order in the
								// reply.
								if(!friendSlots.containsKey(destFriend)) {
									friendSlots.put(destFriend, new ArrayList<FriendSlot>());
								}
								friendSlots.get(destFriend).add(slot);
							}
							
							for(Map.Entry<FriendList, List<FriendSlot>> pair : friendSlots.entrySet()) {
								pair.getKey().setSlots(pair.getValue());
							}
						}
						
						// The base dispatch runs only after every friend's slots are set, so
						// whatever it triggers sees the new slots.
						MetadataBatchRequest.super.dispatchResponse(response);
					}
			});			
		}		
	}
	
	@Override
	protected void onStart() {
		for(FriendList friend : items) {
			// The placeholder is later recognised by identity in onFailure.
			friend.setSlots(FriendList.EMPTY_FRIENDS);
		}
	}
	
	@Override
	protected void onFailure(AbstractResult response) {
		// For a failure that is not an error, friends still holding the placeholder get an empty
		// list and the friend list is refreshed. An error result is reported with its message
		// instead.
		if(!response.isError()) {
			// This one empty list is shared by all friends that had no answer.
			List<FriendSlot> slots = new ArrayList<FriendSlot>(0);
			for(FriendList friend : items) {
				List<FriendSlot> current = friend.getSlotsCache().getValue();
				if(current == FriendList.EMPTY_FRIENDS) {
					friend.setSlots(slots);
				}
			}
			appContext.getActivityInjector().getFriendManager().refreshFriends();
		} else {
			DialogQueue preferences = appContext.getActivityInjector().getPreferences();
			preferences.reportMetadataError(response.getMessage());
		}
	}

}
