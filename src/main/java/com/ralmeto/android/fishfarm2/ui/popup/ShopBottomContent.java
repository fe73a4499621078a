/*
 * Bottom bar of the shop popup, holding four tabs: creature, deco, background and gravel. The
 * click listeners and setShopType keep only one of them active at a time. Views are inflated in
 * initViews, looked up in initListeners and wired to the tab click listeners in initData. The
 * creature and deco tabs also show a toggle label taken from the shop's shared water-type state.
 * syncToggleTexts copies the current values and registers observers when an injector is set or the
 * view attaches, and the observers are removed again on detach. The owner can hook each tab
 * through setTabClickListener and drive or read the active tab with setShopType and getShopType.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonTabBlue;

public class ShopBottomContent extends BaseListPopup {

	/**
	 * These tab views are null until initListeners looks them up, so applyLayout, setInjector and
	 * the click listeners depend on that lookup having run.
	 */
	ButtonTabBlue creatureTab;
	ButtonTabBlue decoTab;
	ButtonTabBlue backgroundTab;
	ButtonTabBlue gravelTab;
	
	/**
	 * Optional owner callbacks, set through setTabClickListener. The tab click listeners call them
	 * only when a tab switches from inactive to active, and skip them when they are null.
	 */
	OnClickListener creatureClickListener, decoClickListener, backgroundClickListener, gravelClickListener;

	/**
	 * Created lazily and then reused, so the same instance goes to addListener and removeListener
	 * and removal matches the registered observer.
	 */
	private ChangeListener<WaterType> creatureObserver;
	
	private ChangeListener<WaterType> decoObserver;
	
	public ShopBottomContent(Context context) {
		super(context);
	}

	@Override
	public void applyLayout(Resources resources, Point resolution) {
		super.applyLayout(resources, resolution);
		creatureTab.applyLayout(resources, resolution);
		decoTab.applyLayout(resources, resolution);
		backgroundTab.applyLayout(resources, resolution);
		gravelTab.applyLayout(resources, resolution);
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		creatureTab.setInjector(injector);
		decoTab.setInjector(injector);
		backgroundTab.setInjector(injector);
		gravelTab.setInjector(injector);
		// The toggle labels read the water types through the injector, so they are synced only
		// after the injector has been passed on to the base class and the tabs.
		syncToggleTexts();
	}
	
	@Override
	protected void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_shop_bottomcontent, this);
	}

	@Override
	protected void initListeners() {
		creatureTab = (ButtonTabBlue)findViewById(R.id.popup_shop_bottomcontent_creature);
		decoTab = (ButtonTabBlue)findViewById(R.id.popup_shop_bottomcontent_deco);
		backgroundTab = (ButtonTabBlue)findViewById(R.id.popup_shop_bottomcontent_background);
		gravelTab = (ButtonTabBlue)findViewById(R.id.popup_shop_bottomcontent_gravel);
	}

	@Override
	protected void onInjectorSet() {
		
	}

	private void syncToggleTexts() {
		// Without an injector there is no state to read, so the labels stay as they are and no
		// observers are registered.
		if (injector != null) {
			WaterType set = injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().getValue();
			// The label is set from the current value here, and the observer registered on the
			// next line keeps it updated on later changes.
			creatureTab.setToggleText(set.label(injector));
			injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().addListener(getCreatureObserver());
			set = injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().getValue();
			decoTab.setToggleText(set.label(injector));
			injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().addListener(getDecoObserver());
		}
	}

	private void removeObservers() {
		injector.getActivityInjector().getGameState().getUiState().getCreatureShopState().getWaterType().removeListener(getCreatureObserver());
		injector.getActivityInjector().getGameState().getUiState().getDecoShopState().getWaterType().removeListener(getDecoObserver());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// An InjectionException raised while reaching the game state is swallowed so that it
			// does not propagate out of the detach callback.
			removeObservers();
		} catch (InjectionException e) {
			// ignored
		}
	};
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers the observers and refreshes labels whose values may have changed while the
		// view was detached.
		syncToggleTexts();
	};
	
	private ChangeListener<WaterType> getCreatureObserver() {
		if (creatureObserver == null) {
			creatureObserver = new CreatureToggleObserver(this, injector);
		}
		return creatureObserver;
	}
	
	private ChangeListener<WaterType> getDecoObserver() {
		if (decoObserver == null) {
			decoObserver = new DecoToggleObserver(this, injector);
		}
		return decoObserver;
	}

	@Override
	protected void initData() {
		// Each listener receives this popup so it can switch the sibling tabs, reach the injector
		// and call the owner's callbacks.
		creatureTab.setOnClickListener(new CreatureTabClickListener2(this));
		decoTab.setOnClickListener(new DecoTabClickListener2(this));
		backgroundTab.setOnClickListener(new BackgroundTabClickListener2(this));
		gravelTab.setOnClickListener(new GravelTabClickListener2(this));
	}

	/**
	 * Activates the tab for the given category and deactivates the other three without calling any
	 * owner callback; for example, setShopType(gravel) leaves only gravelTab active. Values that
	 * have no case of their own fall through to the creature tab.
	 */
	public void setShopType(ItemCategory type) {
		switch (type) {
		case deco:
			decoTab.activate();
			backgroundTab.deactivate();
			gravelTab.deactivate();
			creatureTab.deactivate();
			break;
		case background:
			backgroundTab.activate();
			decoTab.deactivate();
			gravelTab.deactivate();
			creatureTab.deactivate();
			break;
		case gravel:
			gravelTab.activate();
			backgroundTab.deactivate();
			decoTab.deactivate();
			creatureTab.deactivate();
			break;
		case creature:		
		default:
			creatureTab.activate();
			backgroundTab.deactivate();
			gravelTab.deactivate();
			decoTab.deactivate();
			break;
		}
	}

	/**
	 * Checks the tabs in the order gravel, background, deco, creature and returns the first active
	 * one, or null when none is active.
	 */
	public ItemCategory getShopType() {
		if (gravelTab.isActive()) {
			return ItemCategory.gravel;
		}
		else if (backgroundTab.isActive()) {
			return ItemCategory.background;
		}
		else if (decoTab.isActive()) {
			return ItemCategory.deco;
		}
		else if (creatureTab.isActive()) {
			return ItemCategory.creature;
		}
		return null;
	}

	/**
	 * Stores the callback for a category and replaces any earlier one. Passing null removes it,
	 * because the tab listeners check for null. Categories without a case of their own go to the
	 * creature slot.
	 */
	public void setTabClickListener(ItemCategory category,
			OnClickListener clickListener) {
		switch (category) {
		case deco:
			decoClickListener = clickListener;
			break;
		case background:
			backgroundClickListener = clickListener;
			break;
		case gravel:
			gravelClickListener = clickListener;
			break;
		case creature:		
		default:
			creatureClickListener = clickListener;
			break;
		}
	}
}
