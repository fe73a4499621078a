package com.ralmeto.android.fishfarm2.googleplay.billing.iab;

/**
 * Part of the stand-in for the Play in-app billing (v3) client helper (see {@link BillingHelper}): the store
 * listing of one product (price text, title, description).
 */
public class SkuDetails {
	private final String sku;
	private final String type;
	private final String price;
	private final String title;
	private final String description;

	public SkuDetails(String sku, String type, String price, String title, String description) {
		this.sku = sku;
		this.type = type;
		this.price = price;
		this.title = title;
		this.description = description;
	}

	public String getSku() {
		return sku;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
