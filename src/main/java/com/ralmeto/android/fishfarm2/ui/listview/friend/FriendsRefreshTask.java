/*
 * Task that asks the social service to refresh the friends. It reaches the service through the
 * inherited context field rather than through the stored list view.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FriendsRefreshTask extends Task {
	final ListViewFriends listView;

	FriendsRefreshTask(ListViewFriends listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

	@Override
	protected void execute() {
		context.getActivityInjector().getSocialService().refreshFriends();
	}
}
