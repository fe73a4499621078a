/*
 * Shows one exchange offer as two side-by-side panels, the left for the give side and the right
 * for the receive side, each with from and to amounts, a status text and an action button. After
 * inflate2 and findViews, setInjector hands the injector to every child, subscribes to currency
 * and add-on changes, fills the panels and sizes them. setDescription swaps in an offer, and each
 * change notification calls updateViews so texts and buttons follow the balance. Observers are
 * removed when the row leaves the window and added again when it returns.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListItem;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound.Kind;
import com.ralmeto.android.fishfarm2.ui.reusable.CoinsOrCowriesView;
import com.ralmeto.android.fishfarm2.ui.reusable.ExchangeBackground;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public class ExchangeItemView extends InjectableListItem<EmptyItem> {

	/**
	 * Offer currently shown; it is null until setDescription runs, and updateViews leaves the
	 * panels untouched while it is null.
	 */
	ExchangeOffer item;

	ExchangeBackground leftBackground;
	ViewGroup leftTopGroup;
	CoinsOrCowriesView leftFrom;
	CoinsOrCowriesView leftTo;
	FontAwareTextView leftConvertText;
	FontAwareTextView leftInformation;
	ButtonYellowRound leftButton;
	
	ExchangeBackground rightBackground;
	ViewGroup rightTopGroup;
	CoinsOrCowriesView rightFrom;
	CoinsOrCowriesView rightTo;
	FontAwareTextView rightConvertText;
	FontAwareTextView rightInformation;
	ButtonYellowRound rightButton;
	
	/**
	 * Created lazily and then kept, so detachObservers removes the same instances that
	 * attachObservers registered.
	 */
	private ChangeListener<Wallet> currencyObserver;
	private ChangeListener<Boolean> addonsObserver;

	public ExchangeItemView(Context context) {
		super(context);
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// Each child scales itself first; layoutChildren then overrides sizes and margins computed
		// from the screen width.
		super.applyLayout(resources, screenSize);
		leftBackground.applyLayout(resources, screenSize);
		leftConvertText.applyLayout(resources, screenSize);
		leftFrom.applyLayout(resources, screenSize);
		leftTo.applyLayout(resources, screenSize);
		leftInformation.applyLayout(resources, screenSize);
		leftButton.applyLayout(resources, screenSize);
		rightBackground.applyLayout(resources, screenSize);
		rightConvertText.applyLayout(resources, screenSize);
		rightFrom.applyLayout(resources, screenSize);
		rightTo.applyLayout(resources, screenSize);
		rightInformation.applyLayout(resources, screenSize);
		rightButton.applyLayout(resources, screenSize);
		
		layoutChildren();
	}

	@Override
	protected void inflate2(Context context) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this view itself, so findViews can then look the children up by id.
		li.inflate(R.layout.listview_item_getmoneyexchange, this);
	}

	@Override
	protected void findViews() {
		leftBackground = (ExchangeBackground) findViewById(R.id.listview_item_getmoneyexchange_background_left);
		leftTopGroup = (ViewGroup) findViewById(R.id.listview_item_getmoneyexchange_topgroup_left);
		leftFrom = (CoinsOrCowriesView) findViewById(R.id.listview_item_getmoneyexchange_from_left);
		leftTo = (CoinsOrCowriesView) findViewById(R.id.listview_item_getmoneyexchange_to_left);
		leftConvertText = (FontAwareTextView) findViewById(R.id.listview_item_getmoneyexchange_convert_left);
		leftInformation = (FontAwareTextView) findViewById(R.id.listview_item_getmoneyexchange_information_left);
		leftButton = (ButtonYellowRound) findViewById(R.id.listview_item_getmoneyexchange_button_left);
		
		rightBackground = (ExchangeBackground) findViewById(R.id.listview_item_getmoneyexchange_background_right);
		rightTopGroup = (ViewGroup) findViewById(R.id.listview_item_getmoneyexchange_topgroup_right);
		rightFrom = (CoinsOrCowriesView) findViewById(R.id.listview_item_getmoneyexchange_from_right);
		rightTo = (CoinsOrCowriesView) findViewById(R.id.listview_item_getmoneyexchange_to_right);
		rightConvertText = (FontAwareTextView) findViewById(R.id.listview_item_getmoneyexchange_convert_right);
		rightInformation = (FontAwareTextView) findViewById(R.id.listview_item_getmoneyexchange_information_right);
		rightButton = (ButtonYellowRound) findViewById(R.id.listview_item_getmoneyexchange_button_right);
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	public void refreshContent() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// The row's own injector is set first because attachObservers, updateViews and
		// layoutChildren all read through it.
		super.setInjector(injector);
		leftBackground.setInjector(injector);
		leftConvertText.setInjector(injector);
		leftFrom.setInjector(injector);
		leftTo.setInjector(injector);
		leftInformation.setInjector(injector);
		leftButton.setInjector(injector);
		rightBackground.setInjector(injector);
		rightConvertText.setInjector(injector);
		rightFrom.setInjector(injector);
		rightTo.setInjector(injector);
		rightInformation.setInjector(injector);
		rightButton.setInjector(injector);
		
		attachObservers();
		updateViews();
		layoutChildren();
	}

	private void attachObservers() {
		// Does nothing while no injector is set, since the observers and the stores are both
		// reached through it.
		if (injector != null) {
			injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().getStore().addListener(getCurrencyObserver());
			injector.getActivityInjector().getAddons().getExchangeEnabled().addListener(getAddonsObserver());
		}
	}

	private void detachObservers() {
		injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().getStore().removeListener(getCurrencyObserver());
		injector.getActivityInjector().getAddons().getExchangeEnabled().removeListener(getAddonsObserver());
	}

	private ChangeListener<Wallet> getCurrencyObserver() {
		if (currencyObserver == null) {
			// The observer keeps the injector set at its first use; later setInjector calls do not
			// replace it.
			currencyObserver = new CurrencyRefreshObserver(this, injector);
		}		
		return currencyObserver;
	}

	private ChangeListener<Boolean> getAddonsObserver() {
		if (addonsObserver == null) {
			addonsObserver = new AddonsRefreshObserver(this, injector);
		}		
		return addonsObserver;
	}

	public void setDescription(ExchangeOffer view) {
		// Fills and sizes the panels at once, so a recycled row never keeps showing its previous
		// offer.
		this.item = view;
		updateViews();
		layoutChildren();
	}

	final void updateViews() {
		// Each side is filled the same way: the amounts, the state's text, and a button whose kind
		// comes from the state, hidden with GONE when the state has no kind, as for
		// notEnoughMoney.
		if (item != null) {
			leftFrom.setCurrencyAmount(item.getGive().getPrimary());
			leftTo.setCurrencyAmount(item.getGive().getSecondary());
			leftInformation.setText(item.getGive().getState(injector).describe(injector));
			Kind leftKind = item.getGive().getState(injector).getButtonKind();
			if (leftKind != null) {
				leftButton.setKind(leftKind);
				leftButton.setVisibility(VISIBLE);
			} else {
				leftButton.setVisibility(GONE);
			}
			// A new click listener is set on every refresh, even when the button is hidden; it
			// reads the side's state again when tapped.
			leftButton.setOnClickListener(item.getGive().createClickListener(injector));
			
			rightFrom.setCurrencyAmount(item.getReceive().getPrimary());
			rightTo.setCurrencyAmount(item.getReceive().getSecondary());
			rightInformation.setText(item.getReceive().getState(injector).describe(injector));
			Kind rightKind = item.getReceive().getState(injector).getButtonKind();
			if (rightKind != null) {
				rightButton.setKind(rightKind);
				rightButton.setVisibility(VISIBLE);
			} else {
				rightButton.setVisibility(GONE);
			}
			rightButton.setOnClickListener(item.getReceive().createClickListener(injector));
		}
	}
	
	private void layoutChildren() {
		// All sizing is skipped until the left background has a drawable, because its intrinsic
		// height sets the panel heights.
		Drawable backgroundLeft = leftBackground.getDrawableLeft();
		if (backgroundLeft != null) {
			int overallWidth = injector.getMainScreenHolder().getScreen().getMetrics().getScreenSize().x;
			int screenInner = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_getmoneyexchange_inner);
			int screenOuter = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_getmoneyexchange_outer);
			// Width of one panel is the screen minus the centre gap and both outer gaps, halved;
			// with width 1080, inner 40 and outer 20 this is (1080 - 40 - 40) / 2 = 500.
			int singleSideWidth = (overallWidth - screenInner - screenOuter * 2) / 2;
			
			int topInner = ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_getmoneyexchange_top_inner);
			// Insets both edges of the top group; with topInner 10 the example becomes 500 - 20 =
			// 480.
			singleSideWidth -= 2* topInner;
			
			int topHeight = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_getmoneyexchange_top_height, backgroundLeft.getIntrinsicHeight());
			int bgHeight = backgroundLeft.getIntrinsicHeight() - topHeight;
			
			// The left background's right padding is half the width plus half the gap, 540 + 20 =
			// 560 in the example, which keeps it in the left half.
			ViewUtils.setHorizontalPadding(leftBackground, screenOuter, overallWidth / 2 + screenInner / 2);
			ViewUtils.setLayoutSize(leftTopGroup, singleSideWidth, topHeight);
			ViewUtils.setLayoutSize(leftInformation, singleSideWidth, bgHeight);
			
			ViewUtils.setMargins(leftInformation, screenOuter + topInner, topHeight, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setLeftMargin(leftTopGroup, screenOuter + topInner);
		
			// Mirrors the left side: the right background is padded on the left by the same 560
			// and on the right by the outer gap.
			ViewUtils.setHorizontalPadding(rightBackground, overallWidth / 2 + screenInner / 2, screenOuter);
			ViewUtils.setLayoutSize(rightTopGroup, singleSideWidth, topHeight);
			ViewUtils.setLayoutSize(rightInformation, singleSideWidth, bgHeight);
			
			ViewUtils.setTopMargin(rightInformation, topHeight);
			// Right-hand contents start at that centre offset plus the top inset, 560 + 10 = 570
			// in the example.
			ViewUtils.setLeftMargin(rightTopGroup, overallWidth / 2 + screenInner / 2 + topInner);
			ViewUtils.setLeftMargin(rightInformation, overallWidth / 2 + screenInner / 2 + topInner);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// the injector may no longer be available at this point
		try {
			detachObservers();
		} catch (InjectionException e) {}
	}
	
	@Override 
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers the observers removed on detach, so a row that returns to the window keeps
		// following balance and add-on changes.
		attachObservers();
	}
}
