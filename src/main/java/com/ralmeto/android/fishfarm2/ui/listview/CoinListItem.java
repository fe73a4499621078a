/*
 * Base list row showing a name, buy and sell prices with their labels, and a comment. It redraws
 * through the subclass's refreshItem whenever the player's currency store or player state reports
 * a change. The constructor inflates the layout into this view and looks up the children.
 * setInjector and applyLayout then pass the injector or layout down to each child and recompute
 * paddings. Listeners are added on setInjector and on attach and removed on detach, always through
 * the same cached listener objects, so each removal matches what was added.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.CoinsOrCowriesView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

public abstract class CoinListItem extends ListItemContentView {

	public CoinListItem(Context context) {
		super(context);
		// Runs before any injector exists, so only layout inflation and view lookup happen here;
		// anything needing the injector waits for setInjector.
		initialize(context);
	}

	private void initialize(Context context) {
		inflateLayout();
		findViews();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with this view as the root, so the lookups below find the children inside it.
		inflater.inflate(R.layout.listview_item_creaturedecobackgroundgravel_content, this);
	}

	/**
	 * These stay null until findViews runs in the constructor.
	 */
	protected FontAwareTextView nameView;
	protected FontAwareTextView buyTextView;
	protected FontAwareTextView sellTextView;
	protected FontAwareTextView commentView;
	protected CoinsOrCowriesView buyView;
	protected CoinsOrCowriesView sellView;

	private void findViews() {
		nameView = (FontAwareTextView) this.findViewById(R.id.listview_item_creaturedecobackgroundgravel_content_name);
		buyView = (CoinsOrCowriesView) this.findViewById(R.id.listview_item_creaturedecobackgroundgravel_content_buy);
		sellView = (CoinsOrCowriesView) this.findViewById(R.id.listview_item_creaturedecobackgroundgravel_content_sell);
		buyTextView = (FontAwareTextView) this.findViewById(R.id.listview_item_creaturedecobackgroundgravel_content_buy_text);
		sellTextView = (FontAwareTextView) this.findViewById(R.id.listview_item_creaturedecobackgroundgravel_content_sell_text);
		commentView = (FontAwareTextView) this.findViewById(R.id.listview_item_creaturedecobackgroundgravel_content_right_comment);
	}

	@Override
	public void applyLayout(Resources resources, Point screenDimension) {
		super.applyLayout(resources, screenDimension);
		nameView.applyLayout(resources, screenDimension);
		buyView.applyLayout(resources, screenDimension);
		sellView.applyLayout(resources, screenDimension);
		sellTextView.applyLayout(resources, screenDimension);
		buyTextView.applyLayout(resources, screenDimension);
		commentView.applyLayout(resources, screenDimension);
		// Recomputed after each child has applied its layout; this needs the injector to be set
		// already.
		updateTextSizes();
	}

	@Override
	public void reset() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		nameView.setInjector(injector);
		sellView.setInjector(injector);
		buyView.setInjector(injector);
		sellTextView.setInjector(injector);
		buyTextView.setInjector(injector);
		commentView.setInjector(injector);
		// Padding needs the injector, so it is recomputed here as well as in applyLayout, and
		// listeners are registered once the injector can reach the player.
		updateTextSizes();
		registerListeners();
	}

	private void registerListeners() {
		// A store change and a player state change both end in refreshItem through the two
		// listener wrappers.
		injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().getStore().addListener(getDataListener());
		injector.getActivityInjector().getGame().getPlayer().getState().addListener(getStateListener());
	}

	private void unregisterListeners() {
		injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().getStore().removeListener(getDataListener());
		injector.getActivityInjector().getGame().getPlayer().getState().removeListener(getStateListener());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerListeners();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// An InjectionException while reaching the player is swallowed, so detaching does not fail
		// on it.
		try {
			unregisterListeners();
		} catch (InjectionException e) {
			// nothing to do
		}
	}

	private ChangeListener<Wallet> dataListener;
	private ChangeListener<XorInt> stateListener;
	protected TextShadow primaryShadow = TextShadow.whiteShadow;
	protected TextShadow secondaryShadow = TextShadow.orangeShadow;

	/**
	 * Created once and cached, so removeListener receives the very object addListener got; it
	 * captures the injector set at the first call.
	 */
	private ChangeListener<Wallet> getDataListener() {
		if (dataListener == null) {
			dataListener = new ItemDataListener(this, injector);
		}
		return dataListener;
	}

	private ChangeListener<XorInt> getStateListener() {
		if (stateListener == null) {
			stateListener = new ItemStateListener(this, injector);
		}
		return stateListener;
	}

	/**
	 * Called by both listeners after a wallet or player state change; subclasses redraw the row's
	 * values here.
	 */
	protected abstract void refreshItem();

	private void  updateTextSizes() {
		// Each padding is a scaled dimension derived from a view's text appearance and a relative
		// size resource; the buy and sell labels share one value computed from the buy view's
		// appearance.
		ViewUtils.setPaddingBottom(nameView, ViewUtils.getScaledDimension(injector, nameView.getTextAppearanceDefinition() , R.integer.rel_spa_textsize_listview_item_decobackgroundgravel_right_vertical));
		ViewUtils.setPaddingRight(buyView, ViewUtils.getScaledDimension(injector, buyView.getTextAppearanceDefinition() , R.integer.rel_spa_textsize_listview_item_decobackgroundgravel_right_horizontal));

		int moneyTextPadding = ViewUtils.getScaledDimension(injector, buyView.getTextAppearanceDefinition() , R.integer.rel_spa_textsize_listview_item_decobackgroundgravel_right_textmoney);
		ViewUtils.setPaddingRight(buyTextView, moneyTextPadding);
		ViewUtils.setPaddingRight(sellTextView, moneyTextPadding);
	}
	
	
	
}
