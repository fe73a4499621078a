/*
 * Shows the right part of the upper game HUD: coin and cowry balances, plus counts of fish and of
 * food items in the current aquarium, each with an icon and a plus icon. Taps on the coin and
 * cowry views go to one buy-money listener, taps on fish views to a creature shop listener, and
 * taps on item views to a deco shop listener. bindData sets the balances and registers listeners
 * on the wallet, panel and inventory holders. refreshAquarium then binds three more listeners to
 * the current aquarium's size, fish list and food list, dropping those held for an earlier
 * aquarium. On detach both sets of listeners are removed.
 */
package com.ralmeto.android.fishfarm2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.wallet.Wallet;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.skills.Upgrade;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.List;
import java.util.Map;

public class GameUpperStatusRight extends FrameLayout implements InjectableView {

	/**
	 * Null until setInjector runs; bindData does nothing without it.
	 */
	InjectorBase injector;

	FontAwareTextView coinsText;

	FontAwareTextView cowriesText;
	
	private FontAwareTextView creaturesText;

	private FontAwareTextView itemsText;

	private ScaleAwareImageView backgroundIcon;

	private ScaleAwareImageView coinsIcon;

	private ScaleAwareImageView coinsPlusIcon;

	private ScaleAwareImageView cowriesIcon;

	private ScaleAwareImageView cowriesPlusIcon;

	private ScaleAwareImageView creaturesIcon;

	private ScaleAwareImageView creaturesPlusIcon;

	private ScaleAwareImageView itemsIcon;

	private ScaleAwareImageView itemsPlusIcon;

	private ChangeListener<Wallet> coinsBinding;

	private ChangeListener<Provider> playerBinding;

	private ChangeListener<Map<Upgrade, Integer>> mapBinding;
	
	/**
	 * The aquarium whose size, fish list and food list carry the three listeners below; null while
	 * none is bound.
	 */
	private Aquarium currentStatus;

	/**
	 * This listener and the two below are built fresh for each aquarium in refreshAquarium,
	 * because each takes that aquarium, and unbindSources sets them back to null.
	 */
	private ChangeListener<TankSize> tankSizeBinding;

	private ChangeListener<List<FishEntity>> fishBinding;

	private ChangeListener<List<DecoInstance>> decoBinding;


	public GameUpperStatusRight(Context context) {
		super(context);
		initialize(context);
	}

	public GameUpperStatusRight(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public GameUpperStatusRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * Inflation must come before findViews, which looks the children up in the inflated layout,
	 * and setListeners needs those children.
	 */
	private void initialize(Context context) {
		inflateLayout(context);
		findViews();
		setListeners();
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_upper_status_right, this);
	}

	private void findViews() {
		backgroundIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_background);
		coinsIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconcoins);
		coinsPlusIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconcoins_plus);
		coinsText = (FontAwareTextView)findViewById(R.id.upperstatusright_coins);
		cowriesIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconcowries);
		cowriesPlusIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconcowries_plus);
		cowriesText = (FontAwareTextView)findViewById(R.id.upperstatusright_cowries);
		creaturesIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconcreatures);
		creaturesText = (FontAwareTextView)findViewById(R.id.upperstatusright_creatures);
		creaturesPlusIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconcreatures_plus);
		itemsIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconitems);
		itemsText = (FontAwareTextView)findViewById(R.id.upperstatusright_items);
		itemsPlusIcon = (ScaleAwareImageView)findViewById(R.id.upperstatusright_iconitems_plus);
	}

	/**
	 * Field initializers run after the superclass constructor but before the constructor body, so
	 * these three exist by the time initialize calls setListeners.
	 */
	private OnClickListener coinsClickListener = new BuyMoneyClickListener(this);
	private OnClickListener creaturesClickListener = new ShopCreatureClickListener(this);
	private OnClickListener itemsClickListener = new ShopDecoClickListener(this);
	
	private void setListeners() {
		// The text, icon and plus icon of each group share one listener, so a tap anywhere on a
		// group does the same thing; the cowry group reuses the coins listener.
		coinsText.setOnClickListener(coinsClickListener);
		coinsIcon.setOnClickListener(coinsClickListener);
		coinsPlusIcon.setOnClickListener(coinsClickListener);
		cowriesText.setOnClickListener(coinsClickListener);
		cowriesIcon.setOnClickListener(coinsClickListener);
		cowriesPlusIcon.setOnClickListener(coinsClickListener);
		creaturesText.setOnClickListener(creaturesClickListener);
		creaturesIcon.setOnClickListener(creaturesClickListener);
		creaturesPlusIcon.setOnClickListener(creaturesClickListener);
		itemsText.setOnClickListener(itemsClickListener);
		itemsIcon.setOnClickListener(itemsClickListener);
		itemsPlusIcon.setOnClickListener(itemsClickListener);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		// All thirteen children get the injector before bindData and layoutTexts, which both read
		// through it.
		this.injector = injector;
		backgroundIcon.setInjector(injector);
		coinsIcon.setInjector(injector);
		cowriesIcon.setInjector(injector);
		coinsPlusIcon.setInjector(injector);
		cowriesPlusIcon.setInjector(injector);
		creaturesIcon.setInjector(injector);
		creaturesPlusIcon.setInjector(injector);
		itemsIcon.setInjector(injector);
		itemsPlusIcon.setInjector(injector);
		coinsText.setInjector(injector);
		cowriesText.setInjector(injector);
		creaturesText.setInjector(injector);
		itemsText.setInjector(injector);
		bindData();
		layoutTexts();
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		// unbindSources drops the aquarium listeners and clears currentStatus, then bindSources
		// removes the wallet, panel and inventory listeners. Any Throwable, such as one from a
		// null injector, is caught so that detaching finishes.
		try {
			unbindSources();
			bindSources();
		}
		catch (Throwable e) {

		}
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		// refreshAquarium inside bindData unbinds first, so reattaching does not leave aquarium
		// listeners on an old aquarium.
		bindData();
	}

	/**
	 * Removes the three session-level listeners; the getters return the stored instances, so each
	 * remove targets the instance bindData added.
	 */
	private void bindSources() {
		injector.getActivityInjector().getGameInjector().getSessionInjector().getWalletSource().getWalletHolder().removeListener(getCoinsBinding());
		injector.getActivityInjector().getGameInjector().getSessionInjector().getPanelSource().getPanelHolder().removeListener(getPlayerBinding());
		injector.getActivityInjector().getGameInjector().getSessionInjector().getInventorySource().getInventoryHolder().removeListener(getMapBinding());
	}

	/**
	 * Does nothing without an injector. Both balances are set directly, each through its own
	 * formatter. refreshAquarium then rebinds to whichever aquarium is current.
	 */
	private void bindData() {
		if (injector != null) {
			// Both amounts are read from the wallet holder's current value at bind time; later
			// changes are left to the wallet listener added below.
			coinsText.setText(UiTextFormatter.coinsText(injector, injector.getActivityInjector().getGameInjector().getSessionInjector().getWalletSource().getWalletHolder().getValue().getCoinBalance().getAmount()));
			cowriesText.setText(UiTextFormatter.cowriesText(injector, injector.getActivityInjector().getGameInjector().getSessionInjector().getWalletSource().getWalletHolder().getValue().getCowryBalance().getAmount()));
			injector.getActivityInjector().getGameInjector().getSessionInjector().getWalletSource().getWalletHolder().addListener(getCoinsBinding());
			injector.getActivityInjector().getGameInjector().getSessionInjector().getPanelSource().getPanelHolder().addListener(getPlayerBinding());
			injector.getActivityInjector().getGameInjector().getSessionInjector().getInventorySource().getInventoryHolder().addListener(getMapBinding());
			// The aquarium holder's value is unwrapped twice to reach the aquarium; a null
			// aquarium leaves the fish and item texts as they were and binds nothing.
			refreshAquarium(injector.getActivityInjector().getGameInjector().getWorldInjector().getAquariumSource().getAquariumHolder().getValue().getValue());
		}
	}

	private ChangeListener<Wallet> getCoinsBinding() {
		// Made on first use with the injector present at that time, then kept, so add and remove
		// see the same instance.
		if (coinsBinding == null) {
			coinsBinding = new RightStatusInfoListener(this, injector);
		}
		return coinsBinding;
	}

	private ChangeListener<Provider> getPlayerBinding() {
		if(playerBinding == null) {
			playerBinding = new RightStatusRefreshListener(this, injector);
		}
		return playerBinding;
	}


	/**
	 * The inventory holder's value maps each upgrade to an integer.
	 */
	private ChangeListener<Map<Upgrade, Integer>> getMapBinding() {
		if (mapBinding == null) {
			mapBinding = new RightStatusMapListener(this, injector);
		}
		return mapBinding;
	}

	private void unbindSources() {
		// Without a bound aquarium there is nothing to remove. Clearing the fields afterwards
		// makes refreshAquarium build new listeners for the next aquarium.
		if (currentStatus != null) {
			currentStatus.getSize().removeListener(tankSizeBinding);
			currentStatus.getFishes().removeListener(fishBinding);
			currentStatus.getFood().removeListener(decoBinding);
			currentStatus = null;
			tankSizeBinding = null;
			fishBinding = null;
			decoBinding = null;
		}
	}

	final void refreshAquarium(Aquarium status) {
		// Unbinding first means that switching to another aquarium, or to the same one again,
		// leaves no listeners on the previous one.
		unbindSources();
		if (status != null) {
			currentStatus = status;
			// The fish text shows the fish count against computeCapacity(injector, true); for 3
			// fish in a tank whose capacity comes out as 10, the formatter receives 3 and 10.
			creaturesText.setText(UiTextFormatter.fishCountText(injector, status.getFishes().getValue().size(), status.getSize().getValue().computeCapacity(injector, true)));
			// The item text uses the same formatter, with the food list size against the tank's
			// space units.
			itemsText.setText(UiTextFormatter.fishCountText(injector, status.getFood().getValue().size(), status.getSize().getValue().getSpaceUnits()));
			// The texts are set from current values before the listeners go on, so they are right
			// even if nothing changes afterwards.
			tankSizeBinding = new RightStatusFilterListener(this, injector, status);
			status.getSize().addListener(tankSizeBinding);
			fishBinding = new RightStatusCreatureListListener(this, injector, status);
			status.getFishes().addListener(fishBinding);
			decoBinding = new RightStatusDecoListListener(this, injector, status);
			status.getFood().addListener(decoBinding);
		}
	}


	@Override
	public void applyLayout(Resources res, Point screenSize) {
		// Children are scaled first, then layoutTexts recomputes the paddings for the new size.
		coinsText.applyLayout(res, screenSize);
		cowriesText.applyLayout(res, screenSize);
		creaturesText.applyLayout(res, screenSize);
		itemsText.applyLayout(res, screenSize);
		backgroundIcon.applyLayout(res, screenSize);
		coinsIcon.applyLayout(res, screenSize);
		cowriesIcon.applyLayout(res, screenSize);
		coinsPlusIcon.applyLayout(res, screenSize);
		cowriesPlusIcon.applyLayout(res, screenSize);
		creaturesIcon.applyLayout(res, screenSize);
		creaturesPlusIcon.applyLayout(res, screenSize);
		itemsIcon.applyLayout(res, screenSize);
		itemsPlusIcon.applyLayout(res, screenSize);
		layoutTexts();
	}

	public void show() {
	}

	public void hide() {
	}

	private void layoutTexts(){
		// Each text gets a left and a right padding scaled from its own pair of integer resources;
		// the coins icon only gets a left padding.
		ViewUtils.setHorizontalPadding(coinsText, ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_coins_left), ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_coins_right));
		ViewUtils.setHorizontalPadding(cowriesText, ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_cowries_left), ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_cowries_right));
		ViewUtils.setHorizontalPadding(creaturesText, ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_fish_left), ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_fish_right));
		ViewUtils.setHorizontalPadding(itemsText, ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_items_left), ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_items_right));
		ViewUtils.setPaddingLeft(coinsIcon, ViewUtils.getScaledWidth(injector, R.integer.rel_spa_screen_upper_hud_right_coinsicon_left));
	}

	public void setGrayOut(boolean grayOut) {	
	}
}
