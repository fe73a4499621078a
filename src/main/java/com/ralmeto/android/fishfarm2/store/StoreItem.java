/*
 * Base class for every store entry: it keeps the product id, icon, enabled flag and subtitle, and
 * holds title, description and price as observable strings for the UI. Subclasses define what
 * activate and deactivate grant or take back, and may override onActivated.
 */
package com.ralmeto.android.fishfarm2.store;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;

public abstract class StoreItem {

	public StoreItem(InjectorBase game, String productId, String title,
			String description, String price, int iconRes, boolean enabled, String subtitle) {
		this.game = game;
		this.productId = productId;
		this.iconRes = iconRes;
		this.titleText.setValue(title);
		this.descriptionText.setValue(description);
		this.priceText.setValue(price);
		this.enabled = enabled;
		this.subtitle = subtitle;
	}
	
	public String getSubtitle() {
		return this.subtitle;
	}

	public boolean hasProductId() {
		// Both null and empty ids count as missing.
		return this.productId != null && this.productId.length() > 0;
	}
	public boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Does nothing by default; subclasses override it for work beyond activate.
	 */
	public void onActivated() {
		
	}
	
	public abstract boolean activate();
	
	public abstract boolean deactivate();

	public String getProductId() {
		return this.productId;
	}

	public ObservableSubject<String> getTitle() {
		return this.titleText;
	}
	
	public ObservableSubject<String> getDescription() {
		return this.descriptionText;
	}
	
	public ObservableSubject<String> getPrice() {
		return this.priceText;
	}

	/**
	 * Builds the thumbnail request from the icon resource and the current layout's image variant,
	 * using the injector passed in rather than the stored one.
	 */
	public ThumbnailKey createButton(InjectorBase game) {
		return new ImageKey(iconRes,
				game.getMainScreenHolder().getLayout().getImageSettings().getVariant()).toImageRequest(game);
	}

	/**
	 * Drops every listener on the three observable texts; the text values themselves stay as they
	 * are.
	 */
	public void reset() {
		titleText.clearListeners();
		priceText.clearListeners();
		descriptionText.clearListeners();
	}


	/**
	 * Each starts as an empty string and is overwritten by the constructor.
	 */
	ObservableSubject<String> titleText = new ObservableSubject<String>("");
	ObservableSubject<String> descriptionText = new ObservableSubject<String>("");
	ObservableSubject<String> priceText = new ObservableSubject<String>("");
	InjectorBase game;
	int iconRes;
	String productId;
	boolean enabled;
	String subtitle;
}
