/*
 * Listener that reloads the collections list whenever the player's collections value changes.
 * dispatch casts both values to collection lists and passes them on.
 */
package com.ralmeto.android.fishfarm2.ui.listview.collection;

import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

import java.util.ArrayList;

class CollectionUpdateCallback extends DeferredListener {

	final ListViewCollections listView;

	CollectionUpdateCallback(ListViewCollections listView, InjectorBase injector) {
		super(injector);
		this.listView = listView;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean threaded) {
		onCollectionsChanged((ArrayList<Collection>) oldValue, (ArrayList<Collection>) newValue, threaded);
	}

	/**
	 * Both lists are ignored; loadCollections(false) rebuilds from the current value and leaves
	 * the scroll position alone.
	 */
	protected void onCollectionsChanged(ArrayList<Collection> oldValue, ArrayList<Collection> newValue, boolean threaded) {
		listView.loadCollections(false);
	}
}
