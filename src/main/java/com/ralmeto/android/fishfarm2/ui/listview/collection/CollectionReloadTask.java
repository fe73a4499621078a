/*
 * A Task that, when run, makes the collections list load its rows again;
 * CollectionThumbClickListener hands one in as the callback of each gene purchase or sale.
 */
package com.ralmeto.android.fishfarm2.ui.listview.collection;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Reloads the collection list, keeping its scroll position.
 */
class CollectionReloadTask extends Task {

	final ListViewCollections listView;

	CollectionReloadTask(ListViewCollections listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

	@Override
	protected void execute() {
		listView.loadCollections(false);
	}
}
