/*
 * Full-screen list popup for the player's gifts, with a subtitle that counts down to the next gift
 * and a send bar that opens the friends popup. One GiftsRefresher observer is created lazily. It
 * is added to the next-gift-time value whenever the injector is set or the view is attached, and
 * removed on detach, so time changes refresh the subtitle through updateLayout. On dismissal the
 * notice manager's answer decides between marking all gifts seen and recording a pending notice.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.listview.gift.GiftItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.NoticeDialog;

public class GiftsPopup extends ListPopup<GiftItem, NoticeDialog> {

	GiftsBottomBar sendBar;
	private ChangeListener<TimeValue> observer;
	
	public GiftsPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		initContent();
	}

	private void initContent() {
	}

	
	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		registerObserver();
	}
	
	/**
	 * Skipped while no injector is set, for example when the view attaches before setInjector.
	 * setInjector calls this again once the injector exists.
	 */
	private void registerObserver() {
		if (injector != null){
			injector.getActivityInjector().getGame().getPlayer().getGifts().getNextGiftTime().addListener(getObserver());
		}
	}

	
	/**
	 * Has no null check, unlike registerObserver. onDetachedFromWindow swallows an
	 * InjectionException thrown from this lookup chain.
	 */
	private void detachObserver() {
		injector.getActivityInjector().getGame().getPlayer().getGifts().getNextGiftTime().removeListener(getObserver());
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			detachObserver();
		} catch (InjectionException e) {
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerObserver();
	}
	
	
	/**
	 * Returns one shared instance, so removeListener is handed the same object that addListener
	 * registered.
	 */
	private ChangeListener<TimeValue> getObserver() {
		if (observer == null){
			observer = new GiftsRefresher(this, injector);
		}
		return observer;
	}

	@Override
	protected PopupState createState() {
		return new GiftsState();
	}

	@Override
	protected HelpPage getPopupType() {
		return HelpPage.gifts;
	}
	
	@Override
	protected int getTitleId() {
		return R.string.popup_fullscreen_title_gifts;
	}
	
	@Override
	protected String getSubtitleText() {
		// updateLayout runs from the ListPopup constructor while parameters2 is still null, so
		// this branch returns an empty subtitle without touching the injector. With parameters
		// set, the subtitle shows the next-gift countdown in long unit names, largest unit only.
		if (parameters2 == null) {
			return "";
		} else {
			return injector.getStateHolder().getString(
					R.string.listview_item_gift_place_next, new Object[] { injector
							.getActivityInjector().getGame().getPlayer().getGifts().getNextGiftCountdown()
							.format(injector, RemainingTime.UnitStyle.longUnits,
									RemainingTime.DisplayMode.largestOnly) });
		}
	}

	@Override
	protected int getListViewId() {
		return R.id.popup_gifts_listview;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popup_gifts;
	}

	@Override
	protected BaseListPopup createBottomContent() {
		// Keeps the bar in sendBar and wires its send click to an OpenFriendsListener that holds
		// this popup.
		sendBar = new GiftsBottomBar(getContext());
		sendBar.setClickListenerSend(new OpenFriendsListener(this));
		return sendBar;
	}
	
	@Override
	public void onDismissed() {
		super.onDismissed();
		// The notice manager gets true only when settings hold no pending notice. If tryShow
		// returns true, every gift is marked seen. Otherwise the pending-notice flag is set, so
		// the next dismissal passes false.
		boolean hasNotices = injector.getActivityInjector().getGame().getSettings().hasPendingNotice();
		boolean clickAccepted = injector.getActivityInjector().getNoticeManager().tryShow(!hasNotices);
		if (clickAccepted){
			injector.getActivityInjector().getGame().getPlayer().getGifts().markAllSeen();
		} else {
			injector.getActivityInjector().getGame().getSettings().setPendingNotice(true);
		}
	}

	@Override
	protected void scheduleGc() {
		super.scheduleGc();
		// Along with the base cleanup, pending gift requests are cleared.
		injector.getActivityInjector().getGame().getPlayer().getGiftRequests().clearPending();
	}

}
