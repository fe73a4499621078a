/*
 * One row of the friends list: it wraps a FriendItemContent and gives the base list item its
 * buttons and listeners. The watch button appears only for a friend with at least one published
 * tank, and the gift button whenever a friend is set. Swapping the description stops listening on
 * the old one, updates the content and starts listening on the new one with the row's refresh
 * task. While attached, the row also watches the social service's changed-friend value and
 * refreshes itself when that friend is the one shown.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public class FriendItemView extends ListItemView<EmptyItem> {
	FriendDescription friend;
	private FriendItemContent content;
	private Task refreshTask;
	private ChangeListener<FriendList> friendsListener;

	public FriendItemView(Context context) {
		super(context);
	}

	public void setFriendDescription(FriendDescription friend2) {
		// Done first because the old description's onChange points at this row's refresh task; if
		// it stayed attached, the old friend's changes would refresh this recycled row.
		stopListening(friend);
		this.friend = friend2;
		content.setFriendDescription(friend);
		refreshItem();
		// Passes refreshTask, which is null until setInjector has run; in that case the watchers
		// skip the callback.
		startListening(this.friend);
	}

	@Override
	protected ListItemContentView createContentView() {
		// Created once and reused, so repeated calls return the same content view.
		if (content == null) {
			content = new FriendItemContent(getContext());
		}
		return content;
	}

	@Override
	protected ButtonYellowRound.Kind getButton1Kind() {
		// Unloaded tanks give -1 and a friend with no tanks gives 0; both hide the watch button.
		return (friend != null && friend.getPublishedTankCount() > 0) ? ButtonYellowRound.Kind.watch : null;
	}

	@Override
	protected ButtonYellowRound.Kind getButton2Kind() {
		return (friend != null) ? ButtonYellowRound.Kind.gift : null;
	}

	@Override
	protected ButtonYellowRound.Kind getButton3Kind() {
		return null;
	}

	@Override
	protected void handleClick(View view) {

	}

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	protected String getSubtitle() {
		return "";
	}

	@Override
	protected BadgeType getBadgeType() {
		return BadgeType.nothing;
	}

	@Override
	protected boolean isMarked() {
		return false;
	}

	@Override
	protected OnClickListener getButton1Listener() {
		// A new listener object on each call. It reads the row's friend field at click time, so it
		// acts on whichever description is current then.
		return new FriendSelectClickListener(this);
	}

	@Override
	protected OnClickListener getButton2Listener() {
		return new GiftClickListener(this);
	}

	@Override
	protected OnClickListener getButton3Listener() {
		return null;
	}

	@Override
	protected CellType getCellType() {
		return CellType.normal;
	}

	@Override
	protected ListElement getCellData() {
		return friend;
	}

	@Override
	protected int getExtraTextId() {
		return R.string.empty;
	}

	@Override
	protected OnClickListener getExtraListener() {
		return null;
	}

	private void startListening(FriendDescription friend) {
		if (friend != null) {
			friend.startListening(refreshTask, injector);
		}
	}

	private void stopListening(FriendDescription friend) {
		if (friend != null) {
			friend.stopListening(injector);
		}
	}

	@Override
	public void setInjector(InjectorBase inj) {
		super.setInjector(inj);
		initContent();
	}

	private void initContent() {
		// Created only once, so descriptions always receive the same task instance; the injector
		// from the first call is the one kept.
		if (refreshTask == null) {
			refreshTask = new FriendItemRefreshTask(this, injector);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Both steps go through the injector. An InjectionException is swallowed, and one thrown
		// in stopListening also skips unregisterListener.
		try {
			stopListening(friend);
			unregisterListener();
		} catch (InjectionException ex) {
			// ignore if injector is unavailable
		}
	}

	@Override
	public void refreshItem() {
		super.refreshItem();
		// Passes the current description back into the content view so that its texts are rebuilt.
		content.setFriendDescription(friend);
	}

	@Override
	protected ThumbnailKey createThumbnail(InjectorBase injector) {
		return friend == null ? null : friend.getThumbnailKey();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the removal in onDetachedFromWindow.
		registerListener();
	}

	private void registerListener() {
		injector.getActivityInjector().getSocialService().getChangedFriend().addListener(getFriendsListener());
	}

	private void unregisterListener() {
		injector.getActivityInjector().getSocialService().getChangedFriend().removeListener(getFriendsListener());
	}

	private ChangeListener<FriendList> getFriendsListener() {
		// Cached so that registerListener and unregisterListener pass the same instance.
		if (friendsListener == null) {
			friendsListener = new FriendWatcher(this, injector);
		}
		return friendsListener;
	}
}
