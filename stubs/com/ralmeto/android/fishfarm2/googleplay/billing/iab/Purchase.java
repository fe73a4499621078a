package com.ralmeto.android.fishfarm2.googleplay.billing.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the Play in-app billing (v3) client helper (see {@link BillingHelper}): one
 * purchase as the store reports it, the signed purchase data (JSON) and its signature.
 */
public class Purchase {
	public static final int STATE_PURCHASED = 0;
	public static final int STATE_PENDING = 4;

	private final String itemType;
	private final String orderId;
	private final String sku;
	private final int purchaseState;
	private final String developerPayload;
	private final String originalJson;
	private final String signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		this.orderId = o.optString("orderId");
		this.sku = o.optString("productId");
		this.purchaseState = o.optInt("purchaseState");
		this.developerPayload = o.optString("developerPayload");
		this.signature = signature;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(type:" + itemType + "):" + originalJson;
	}
}
