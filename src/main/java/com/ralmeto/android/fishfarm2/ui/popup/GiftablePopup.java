/*
 * List popup of GiftableItem rows with ConfirmDialog parameters. It is set up entirely through its
 * overrides: a GiftableContent state with no gift, the giftable help page, and its own title,
 * layout and list ids.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.listview.giftable.GiftableItem;
import com.ralmeto.android.fishfarm2.ui.screens.ConfirmDialog;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;

public class GiftablePopup extends ListPopup<GiftableItem,ConfirmDialog>
{
	public GiftablePopup(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context)
	{
		setup();
	}
	
	private void setup()
	{
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
	}
	
	@Override
	protected PopupState createState() {
		return new GiftableContent();
	}
	
	@Override
	protected HelpPage getPopupType() {
		return HelpPage.giftable;
	}

	@Override
	protected int getTitleId() {
		return R.string.popup_fullscreen_title_giftable;
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_giftable_listview;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.popup_giftable;
	}
	
	@Override
	protected BaseListPopup createBottomContent() 
	{
		// Returns null, so this popup supplies no bottom tab bar.
		return null;
	}
}
