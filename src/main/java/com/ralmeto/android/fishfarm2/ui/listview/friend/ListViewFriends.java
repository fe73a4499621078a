/*
 * Friends list view built on InjectableListView. populate installs a FriendListAdapter, fills it
 * from the friend manager's friends value, restores the saved scroll position and registers a
 * FriendsListWatcher that reloads the list on every change. The watcher is a single cached
 * instance, added in populate and on attach and removed on detach. Each reload replaces every row
 * with a new FriendDescription and schedules a social-service refresh on the main thread. The
 * scroll position is stored in the game's UI state.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

import java.util.List;

public class ListViewFriends extends InjectableListView<FriendDescription, EmptyItem> {
	private ChangeListener<List<FriendList>> friendsObserver;

	public ListViewFriends(Context context) {
		super(context);
	}

	public ListViewFriends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewFriends(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void populate() {
		adapter = new FriendListAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
		// With automatic notification off, the clear and the adds in reloadFriends produce a
		// single notifyDataSetChanged rather than one per change.
		adapter.setNotifyOnChange(false);
		setAdapter(adapter);
		reloadFriends();
		restoreScrollPosition();
		applyDivider();
	}

	private void applyDivider() {
		// Skipped when there is no injector. It is called from both populate and
		// onAttachedToWindow, and it adds the same cached observer each time.
		if (injector != null) {
			injector.getActivityInjector().getFriendManager().getFriends().addListener(getFriendsObserver());
		}
	}

	private void unregisterObserver() {
		injector.getActivityInjector().getFriendManager().getFriends().removeListener(getFriendsObserver());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		applyDivider();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// An InjectionException from a missing injector is swallowed, and the observer then
			// stays registered.
			unregisterObserver();
		} catch (InjectionException e) {
			// ignore if injector is unavailable
		}
	}

	private ChangeListener<List<FriendList>> getFriendsObserver() {
		if (friendsObserver == null) {
			friendsObserver = new FriendsListWatcher(this, injector);
		}
		return friendsObserver;
	}

	final void reloadFriends() {
		adapter.clear();
		// The friends value is cast through a raw List. Each FriendList gets a fresh
		// FriendDescription, so earlier descriptions and their gifted flags are dropped.
		for (FriendList friend : (List<FriendList>) (List) injector.getActivityInjector().getFriendManager().getFriends().getValue()) {
			adapter.add(new FriendDescription(friend));
		}
		adapter.notifyDataSetChanged();
		// Scheduled on every reload, including reloads started by the friends watcher.
		injector.getActivityInjector().getScheduler().runOnMainThread(true, new FriendsRefreshTask(this, injector));
	}

	@Override
	protected int getItemHeight() {
		// Returns the integer resource id, not a measured height.
		return R.integer.rel_spa_screen_listview_items_small;
	}

	@Override
	protected void saveScrollPosition() {
		super.saveScrollPosition();
		// Stored only when the base class has marked a scroll, so an untouched list keeps the
		// saved position.
		if (scrolled) {
			injector.getActivityInjector().getGameState().getUiState().getFriendListScrollPosition().setValue(Integer.valueOf(scrollPosition));
		}
	}

	@Override
	protected void restoreScrollPosition() {
		// The saved value goes into scrollPosition first, so the base restore sees the saved
		// position rather than the current one.
		scrollPosition = (Integer) injector.getActivityInjector().getGameState().getUiState().getFriendListScrollPosition().getValue();
		super.restoreScrollPosition();
	}
}
