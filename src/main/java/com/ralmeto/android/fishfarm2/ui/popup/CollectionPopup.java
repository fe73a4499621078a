/*
 * List popup over CollectionDescription items with EmptyItem parameters. It supplies the
 * collections help page, title, list view and layout resources, and it creates an empty
 * CollectionListState. It has no bottom content, and it tells the tutorial manager whenever it
 * schedules garbage collection.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.collection.CollectionDescription;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;

public class CollectionPopup extends ListPopup<CollectionDescription, EmptyItem> {

	public CollectionPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflateLayout();
	}

	private void inflateLayout() {
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
	}

	@Override
	protected PopupState createState() {
		return new CollectionListState();
	}

	@Override
	protected HelpPage getPopupType() {
		 return HelpPage.collections;
	}
	
	@Override
	protected int getTitleId() {
		return 	R.string.popup_fullscreen_title_collections;
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_collections_listview;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_collections;
	}

	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}

	@Override
	protected void scheduleGc() {
		// The super call keeps the base scheduling. ClosePopupTask calls scheduleGc, so
		// onCollectionsOpened reaches the tutorial manager each time that task runs for this
		// popup.
		super.scheduleGc();
		this.injector.getActivityInjector().getGameState().getConditions().getTutorialManager().onCollectionsOpened();
	}
	
}
