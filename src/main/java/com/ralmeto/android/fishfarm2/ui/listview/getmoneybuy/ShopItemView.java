/*
 * Shop list row that shows one ShopItem through a ShopItemContentView, with a single purchase
 * button wired to PurchaseClickListener. The row keeps one DescriptionObserver on its current
 * item's title, description and price. setDescription moves that observer from the old item to the
 * new one, attaching to the window registers it again, and detaching removes it. Title, subtitle,
 * badge and the other two buttons are left empty, and the content view shows the texts.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneybuy;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;

public class ShopItemView extends ListItemView<EmptyItem> {
	ShopItem item;
	ShopItemContentView content;

	public ShopItemView(Context context) {
		super(context);
	}
	
	public void setDescription(ShopItem item) {
		// The old item must be detached before this.item is replaced, or a recycled row would keep
		// refreshing for an item it no longer shows.
		this.detachObserver(this.item);
		this.item = item;
		this.content.setDescription(item);
		this.refreshItem();
		// Registers the observer on the new item; a null item registers nothing.
		this.createThumbnail(this.item);
	}

	@Override
	protected ListItemContentView createContentView() {
		// Cached so that repeated calls return the content view that setDescription writes to.
		if (this.content == null) {
			this.content = new ShopItemContentView(this.getContext());
		}
		return this.content;
	}
	
	@Override
	protected ButtonYellowRound.Kind getButton1Kind() {
		return ButtonYellowRound.Kind.purchase;
	}
	
	@Override
	protected ButtonYellowRound.Kind getButton2Kind() {
		return null;
	}
	
	@Override
	protected ButtonYellowRound.Kind getButton3Kind() {
		return null;
	}

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	protected String getSubtitle() {
		return "";
	}

	@Override
	protected BadgeType getBadgeType() {
		return BadgeType.nothing;
	}
	
	@Override
	protected boolean isMarked() {
		return false;
	}
	
	@Override
	protected void handleClick(View view) {
	}
	
	@Override
	protected OnClickListener getButton1Listener() {
		return new PurchaseClickListener(this);
	}
	
	@Override
	protected OnClickListener getButton2Listener() {
		return null;
	}
	
	@Override
	protected OnClickListener getButton3Listener() {
		return null;
	}
	
	@Override
	protected CellType getCellType() {
		return CellType.normal;
	}
	
	@Override
	protected ListElement getCellData() {
		return this.item;
	}
	
	@Override
	protected int getExtraTextId() {
		return R.string.empty;
	}

	@Override
	protected OnClickListener getExtraListener() {
		return null;
	}
	
	@Override
	protected ThumbnailKey createThumbnail(InjectorBase injector) {
		// Returns null until setDescription gives the row an item.
		return this.item == null ? null : this.item.createBuyAction(injector);
	}

	// registers the text observer on the item
	private void createThumbnail(ShopItem description) {
		if (description != null) {
			description.addObserver(this.initContent());
		}
	}
	
	private void detachObserver(ShopItem description) {
		if (description != null) {
			description.removeObserver(this.initContent());
		}
	}
	
	private ChangeListener<String> descriptionObserver;
	/**
	 * Created once so that removeObserver gets the same instance addObserver registered; it takes
	 * the injector present at first use.
	 */
	private ChangeListener<String> initContent() {
		if (this.descriptionObserver == null) {
			this.descriptionObserver = new DescriptionObserver(this, this.injector);
		}
		return this.descriptionObserver;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			// Removing before adding keeps a listener already added by setDescription from being
			// added a second time.
			this.detachObserver(this.item);
			this.createThumbnail(this.item);
		} catch (InjectionException e) {
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			this.detachObserver(this.item);
		} catch (InjectionException e) {
		}
	}
}
