/*
 * Shows the player's collections, one CollectionDescription each, through a CollectionAdapter. A
 * change listener on the collections value keeps the rows current. That listener is one lazily
 * created instance, added in populate and on attach to the window and removed on detach. The
 * scroll position is saved to and restored from the game's UI state.
 */
package com.ralmeto.android.fishfarm2.ui.listview.collection;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.collection.Collection;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

import java.util.ArrayList;

public class ListViewCollections extends InjectableListView<CollectionDescription, EmptyItem> {

	private ChangeListener<ArrayList<Collection>> collectionsLoader;

	public ListViewCollections(Context context) {
		super(context);
	}

	public ListViewCollections(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCollections(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void populate() {
		adapter = new CollectionAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
		// With notification off, clear and each add don't refresh the list one by one;
		// loadCollections calls notifyDataSetChanged once at the end.
		adapter.setNotifyOnChange(false);
		setAdapter(adapter);

		applyDivider();

		loadCollections(true);
	}

	// Registers the listener that reloads the list when the collections change.
	private void applyDivider() {
		// The null check skips registration while no injector is set.
		if (injector != null)
			injector.getActivityInjector().getGame().getPlayer().getCollections().getCollections().addListener(getCollectionsLoader());
	}

	private void removeCollectionsObserver() {
		injector.getActivityInjector().getGame().getPlayer().getCollections().getCollections().removeListener(getCollectionsLoader());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An InjectionException while removing is swallowed, so detaching still completes.
		try {
			removeCollectionsObserver();
		} catch (InjectionException e) {

		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		applyDivider();
	}

	private ChangeListener<ArrayList<Collection>> getCollectionsLoader() {
		if (collectionsLoader == null) {
			// Keeping one instance lets removeListener receive the same object that addListener
			// got.
			collectionsLoader = new CollectionUpdateCallback(this, injector);
		}
		return collectionsLoader;
	}

	@SuppressWarnings("unchecked")
	void loadCollections(boolean restoreScroll) {
		// The list is rebuilt from scratch on every call: it is cleared, then refilled with one
		// description per collection, in order.
		ArrayList<Collection> collections = (ArrayList<Collection>) injector.getActivityInjector().getGame().getPlayer().getCollections().getCollections().getValue();

		adapter.clear();
		for (Collection collection : collections) {
			adapter.add(new CollectionDescription(collection));
		}

		// Only the first load from populate restores the scroll position; reloads triggered by
		// collection changes keep the current position.
		if (restoreScroll) {
			restoreScrollPosition();		
		}

		adapter.notifyDataSetChanged();
	}
	
	

	@Override
	protected int getItemHeight() {
		return R.integer.rel_spa_screen_listview_items_large;
	}

	@Override
	protected void saveScrollPosition() {
		super.saveScrollPosition();
		if (scrolled) {
			// The position is saved only after the base class has set scrolled; otherwise the
			// earlier saved value stays.
			injector.getActivityInjector().getGame().getUiState().getCollectionScrollPosition().setValue(scrollPosition);
		}
	}

	@Override
	protected void restoreScrollPosition() {
		scrollPosition = (Integer) injector.getActivityInjector().getGame().getUiState().getCollectionScrollPosition().getValue();
		super.restoreScrollPosition();
	}
	
}
