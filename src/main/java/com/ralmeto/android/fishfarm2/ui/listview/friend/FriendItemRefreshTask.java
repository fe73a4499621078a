/*
 * Task that refreshes one FriendItemView when executed. The row passes it to its FriendDescription
 * as the onChange callback that the watchers run.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class FriendItemRefreshTask extends Task {
	final FriendItemView item;

	FriendItemRefreshTask(FriendItemView item, InjectorBase injector) {
		super(injector);
		this.item = item;
	}

	@Override
	protected void execute() {
		item.refreshItem();
	}
}
