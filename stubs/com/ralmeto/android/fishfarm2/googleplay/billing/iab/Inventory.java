package com.ralmeto.android.fishfarm2.googleplay.billing.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the Play in-app billing (v3) client helper (see {@link BillingHelper}): the
 * answer to an inventory query, the purchases owned and the listings asked for, by product id.
 */
public class Inventory {
	private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
	private final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	Inventory() {
	}

	/** The purchase of the product, or null when it is not owned. */
	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}

	/** The listing of the product, or null when it was not asked for or is unknown. */
	public SkuDetails getSkuDetails(String sku) {
		return skuMap.get(sku);
	}

	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>(purchaseMap.keySet());
	}

	void addSkuDetails(SkuDetails d) {
		skuMap.put(d.getSku(), d);
	}

	void addPurchase(Purchase p) {
		purchaseMap.put(p.getSku(), p);
	}
}
