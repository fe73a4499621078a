/*
 * Shop list that shows the store's items as ShopItem rows and keeps them in step with the store.
 * populate builds an ItemAdapter, registers a cached ListChangeObserver on the store's item list,
 * fills the adapter and restores the saved scroll position. The observer then rebuilds the rows on
 * each list change. It is removed when the view leaves the window and added again when the view
 * returns. The scroll position is kept in the UI settings under PurchaseType.buy.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.popup.PurchaseType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

import java.util.List;

public class ListViewGetMoneyBuy extends InjectableListView<ShopItem, StoreOffer> {
	
	public ListViewGetMoneyBuy(Context context) {
		super(context);
	}

	public ListViewGetMoneyBuy(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewGetMoneyBuy(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void populate() {
		this.adapter = new ItemAdapter(this, this.injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
		// Adapter notification is turned off so the many add calls in reloadItems do not each
		// refresh the list; the single notify at the end does it once.
		this.adapter.setNotifyOnChange(false);
		this.setAdapter(this.adapter);
		this.applyDivider();
		this.reloadItems();
		this.restoreScrollPosition();
		this.adapter.notifyDataSetChanged();
	}
	
	// registers the observer on the store's item list
	private void applyDivider() {
		if (this.injector != null) {
			this.injector.getActivityInjector().getStore().getItemsObservable().addListener(this.getItemObserver());
		}
	}
	
	private void detachObserver() {
		this.injector.getActivityInjector().getStore().getItemsObservable().removeListener(this.getItemObserver());
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			this.detachObserver();
		} catch (InjectionException e) {
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.applyDivider();
	}
	
	private ChangeListener<List<StoreItem>> itemObserver;
	/**
	 * Created once and cached so that removeListener gets the same instance that was added.
	 */
	private ChangeListener<List<StoreItem>> getItemObserver() {
		if (this.itemObserver == null) {
			this.itemObserver = new ListChangeObserver(this, this.injector);
		}
		return this.itemObserver;
	}
	
	final void reloadItems() {
		// Clearing first means repeated reloads replace the rows rather than duplicate them.
		this.adapter.clear();
		for (StoreItem item : this.injector.getActivityInjector().getStore().getItemsObservable().getValue()) {
			// Only items whose enabled flag matches parameters.isActive() are listed: active
			// parameters show enabled items, and inactive parameters show disabled ones.
			if (parameters.isActive() == item.isEnabled()) {
				this.adapter.add(new ShopItem(item));
			}
		}
	}
	
	@Override
	protected int getItemHeight() {
		return R.integer.rel_spa_screen_listview_items_small;
	}
	
	@Override
	protected void saveScrollPosition() {
		super.saveScrollPosition();
		if (this.scrolled) {
			this.injector.getActivityInjector().getSettings().getUiSettings().getScrollPositions().get(PurchaseType.buy).setValue(this.scrollPosition);
		}
	}
	
	@Override
	protected void restoreScrollPosition() {
		// The stored value must be in scrollPosition before super.restoreScrollPosition runs.
		this.scrollPosition = this.injector.getActivityInjector().getSettings().getUiSettings().getScrollPositions().get(PurchaseType.buy).getValue();
		super.restoreScrollPosition();
	}
}
