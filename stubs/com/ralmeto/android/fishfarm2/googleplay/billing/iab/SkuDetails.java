package com.ralmeto.android.fishfarm2.googleplay.billing.iab;

/**
 * Part of the stand-in for the Play in-app billing (v3) client helper (see {@link BillingHelper}): the store
 * listing of one product (its price text).
 */
public class SkuDetails {
	private final String sku;
	private final String price;

	public SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
