/*
 * A list popup of add-on items that gives ListPopup its title, layout and list view ids and its
 * help page, and returns a new AddonsContent as its state. It builds no bottom content and
 * inflates nothing itself. On dismissal it runs bindViews, which reads a connection flag and
 * passes its negation, a no-network text and an AddonsApplyTask to one injector service.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.addons.AddOnItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class AddonsPopup extends ListPopup<AddOnItem, EmptyItem> {

    public AddonsPopup(final Context context) {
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
	protected PopupState createState() {
		return new AddonsContent();
	}

	@Override
	protected HelpPage getPopupType() {
		return HelpPage.addons;
	}

	@Override
	protected int getTitleId() {
		return R.string.popup_fullscreen_title_addons;
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_addons_listview;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_addons;
	}

	/**
	 * Runs only from onDismissed, after the base dismissal. A true result runs the same
	 * g().a().a() call that AddonsApplyTask makes, right away. A false result calls d(true)
	 * instead.
	 */
	private void bindViews() {
		final boolean isConnected = injector.g().f().f().J();
		if(injector.g().x().a(!isConnected, UiTextFormatter.purchaseNoNetworkText(injector), new AddonsApplyTask(this, injector))) {
			injector.g().a().a();
		} else {
			injector.g().f().f().d(true);
		}
	}

	@Override
	public void onDismissed() {
		super.onDismissed();
		bindViews();
	}
}
