/*
 * Lists a fixed set of currency exchange offers and keeps its scroll position in the game settings
 * under the exchange purchase type. populate builds the adapter, adds four offers and restores the
 * saved position before a single data-changed notification.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.ui.listview.InjectableListView;
import com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange.ExchangeOffer.ExchangeSide;
import com.ralmeto.android.fishfarm2.ui.popup.PurchaseType;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;

public class ListViewGetMoneyExchange extends InjectableListView<ExchangeOffer, EmptyItem> {

	public ListViewGetMoneyExchange(Context context) {
		super(context);
	}

	public ListViewGetMoneyExchange(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewGetMoneyExchange(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void populate() {
		adapter = new ExchangeAdapter(this, injector.getContext(), R.layout.listview_item_general, R.id.listview_item_general_left);
		// Automatic notification is off so the four adds below cause one refresh at the end
		// instead of one per add.
		adapter.setNotifyOnChange(false);
		setAdapter(adapter);

		// Rows grow by factors of ten: the give side trades cowries for ten times as many coins, 1
		// for 10 here, and the receive side trades 100 coins for 8 cowries.
		adapter.add(new ExchangeOffer(new ExchangeSide(new CowryAmount(1L), new CoinAmount(10L)), new ExchangeSide(new CoinAmount(100L), new CowryAmount(8L))));
		adapter.add(new ExchangeOffer(new ExchangeSide(new CowryAmount(10L), new CoinAmount(100L)), new ExchangeSide(new CoinAmount(1000L), new CowryAmount(80L))));
		adapter.add(new ExchangeOffer(new ExchangeSide(new CowryAmount(100L), new CoinAmount(1000L)), new ExchangeSide(new CoinAmount(10000L), new CowryAmount(800L))));
		adapter.add(new ExchangeOffer(new ExchangeSide(new CowryAmount(1000L), new CoinAmount(10000L)), new ExchangeSide(new CoinAmount(100000L), new CowryAmount(8000L))));

		restoreScrollPosition();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getItemHeight() {
		// Returns the resource id of the relative item height, not a size in pixels.
		return R.integer.rel_spa_screen_listview_items_large;
	}
	
	@Override
	protected void saveScrollPosition() {
		super.saveScrollPosition();
		
		// Settings are written only when the list was actually scrolled, so an unscrolled list
		// keeps the stored position.
		if (scrolled) {
			injector.getActivityInjector().getGame().getSettings().getScrollPositions().get(PurchaseType.exchange).setValue(scrollPosition);		
		}
	}
	
	@Override
	protected void restoreScrollPosition() {
		// The stored value is read before the base restore uses scrollPosition.
		scrollPosition = (Integer) injector.getActivityInjector().getGame().getSettings().getScrollPositions().get(PurchaseType.exchange).getValue();
		super.restoreScrollPosition();
	}
}
