/*
 * A list popup of tank items whose parameter is a ScreenRequest. The request's tank mode picks the
 * help page and is handed to w().a whenever garbage collection is scheduled. The popup gives
 * ListPopup its title, layout, list view and please-wait ids, builds no bottom content, and starts
 * with a NoWallpaperOption as state. On dismissal in ownPublishing mode it calls p().o() only when
 * c().a(false) returns true.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.tank.TankListItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

public class TankSelectPopup extends ListPopup<TankListItem, ScreenRequest> {

	public TankSelectPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {
		inflateLayout();
	}

	private void inflateLayout() {
	}

	@Override
	public void setInjector(final InjectorBase injector) {
		super.setInjector(injector);
	}
	
	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}

	@Override
	public void onDismissed() {
		super.onDismissed();
		// Reads parameters2 without a null check, as scheduleGc does, so both need the request to
		// be set. Only getPopupType falls back to selectTank when it is null.
		if(parameters2.getMode() ==  TankMode.ownPublishing) {
			if(injector.g().c().a(false)) {
				injector.g().f().h().p().o();
			}
		}
	}

	@Override
	protected void scheduleGc() {
		super.scheduleGc();
		injector.g().f().h().w().a(parameters2.getMode());
	}

	@Override
	protected PopupState createState() {
		return new NoWallpaperOption();
	}

	@Override
	protected HelpPage getPopupType() {
		return parameters2 == null ? HelpPage.selectTank : parameters2.getMode().getHelpPage();
	}

	@Override
	protected int getTitleId() {
		return R.string.popup_fullscreen_title_selecttank;
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_tanks_listview;
	}

	@Override
	protected int getPleaseWaitId() {
		return R.id.popup_tanks_pleasewait;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_tanks;
	}

}
