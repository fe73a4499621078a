/*
 * List popup over CreatureListItem entries configured by a SelectionConfig. It supplies the
 * select-creature help page, title, list view and layout resources, creates an empty
 * CreatureListState and has no bottom content.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.SelectionConfig;

public class CreaturePopup extends ListPopup<CreatureListItem, SelectionConfig> {
	
	public CreaturePopup(Context context) {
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
		// The parent-selection callbacks cast the returned state to CreatureListState, so this
		// type must stay in step with them.
		return new CreatureListState();
	}

	@Override
	protected HelpPage getPopupType() {
		 return HelpPage.selectCreature;
	}
	
	@Override
	protected int getTitleId() {
		return 	R.string.popup_fullscreen_title_selectfish;
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_creature_listview;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_creature;
	}

	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}
	
}
