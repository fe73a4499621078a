/*
 * Shop list of every background in the data store, one BackgroundDescription each, shown through a
 * BackgroundAdapter. The scroll position is kept in the game's UI state, so reopening the list
 * returns to the saved place.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.background.Background;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;

public class ListViewBackground extends InjectableListView<BackgroundDescription, ProgressState> {

	public ListViewBackground(Context context) {
		super(context);
	}

	public ListViewBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewBackground(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void populate() {
		// Automatic notification is turned off on the next line so the adds below don't each
		// refresh the list; the single notifyDataSetChanged at the end refreshes it once.
		adapter = new BackgroundAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
		adapter.setNotifyOnChange(false);
		setAdapter(adapter);

		for (Background background : injector.getDataStore().getBackgrounds()) {
			adapter.add(new BackgroundDescription(background));
		}
		
		restoreScrollPosition();

		adapter.notifyDataSetChanged();
	}	

	
	@Override
	protected int getItemHeight() {
		return R.integer.rel_spa_screen_listview_items_small;
	}

	@Override
	protected void saveScrollPosition() {
		super.saveScrollPosition();
		// The position is stored only when the base class has flagged a scroll, so an untouched
		// list keeps the value saved earlier.
		if (scrolled) {
			injector.getActivityInjector().getGame().getUiState().getBackgroundScrollPosition().setValue(scrollPosition);
		}
	}

	@Override
	protected void restoreScrollPosition() {
		// The saved value is loaded into scrollPosition before the base class applies it.
		scrollPosition = (Integer) injector.getActivityInjector().getGame().getUiState().getBackgroundScrollPosition().getValue();
		super.restoreScrollPosition();
	}
}
