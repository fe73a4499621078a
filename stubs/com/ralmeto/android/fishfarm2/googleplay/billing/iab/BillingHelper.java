package com.ralmeto.android.fishfarm2.googleplay.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play in-app billing (v3) client helper together with the Play Store billing service it
 * would bind to. Nothing is bound and nothing leaves the process. The store answers unpaid:
 * <ul>
 * <li>setup succeeds;</li>
 * <li>an inventory query finds no purchase owned (and, unless a test sets listings, no listing);</li>
 * <li>a purchase flow ends without payment: the listener hears "user canceled" and no purchase;</li>
 * <li>consuming a purchase that is not owned fails with "item not owned".</li>
 * </ul>
 * Only a test's own call sets otherwise: {@link #addOwnedPurchase}, {@link #setNextPurchase},
 * {@link #addSkuDetails}, {@link #reset}. The game never calls them.
 * <p>
 * As the real helper does, it refuses work before setup and while another asynchronous operation is in
 * progress ({@link #logOperation} marks the start of one) by throwing IllegalStateException. Its answers come
 * at once, on the caller's thread.
 */
public class BillingHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	public static final String ITEM_TYPE_INAPP = "inapp";

	public interface SetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inv);
	}

	public interface PurchaseFinishedListener {
		void onIabPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface ConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	/** The store's side: what this device owns, what the next purchase flow ends with, the listings. */
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private static final Map<String, SkuDetails> listings = new LinkedHashMap<String, SkuDetails>();
	private static Purchase nextPurchase;

	private boolean setupDone;
	private boolean disposed;
	private boolean asyncInProgress;
	private String asyncOperation = "";

	public BillingHelper(Context ctx, String base64PublicKey) {
	}

	/** For tests: the store reports this purchase as owned. */
	public static synchronized void addOwnedPurchase(Purchase purchase) {
		owned.put(purchase.getSku(), purchase);
	}

	/** For tests: the next purchase flow ends paid, with this purchase (then owned). */
	public static synchronized void setNextPurchase(Purchase purchase) {
		nextPurchase = purchase;
	}

	/** For tests: the store lists this product. */
	public static synchronized void addSkuDetails(SkuDetails details) {
		listings.put(details.getSku(), details);
	}

	/** For tests: back to the unpaid store. */
	public static synchronized void reset() {
		owned.clear();
		listings.clear();
		nextPurchase = null;
	}

	/** For tests: whether the store holds the purchase of the product (not consumed). */
	public static synchronized boolean isOwned(String sku) {
		return owned.containsKey(sku);
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetupAsync(SetupFinishedListener listener) {
		checkNotDisposed();
		if (setupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		setupDone = true;
		if (listener != null) {
			listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
		}
	}

	/**
	 * Marks the start of an asynchronous operation; throws IllegalStateException while another one is in
	 * progress or before setup.
	 */
	public void logOperation(String operation) {
		checkSetupDone(operation);
		if (asyncInProgress) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation(" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
		asyncInProgress = true;
	}

	private void flagEndAsync() {
		asyncOperation = "";
		asyncInProgress = false;
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		queryInventoryWithSkusAsync(false, null, listener);
	}

	public void queryInventoryWithSkusAsync(boolean querySkuDetails, List moreSkus,
			QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		Inventory inv = new Inventory();
		synchronized (BillingHelper.class) {
			for (Purchase p : owned.values()) {
				inv.addPurchase(p);
			}
			if (querySkuDetails) {
				List<String> skus = new ArrayList<String>(inv.getAllOwnedSkus());
				if (moreSkus != null) {
					for (Object sku : moreSkus) {
						if (sku != null && !skus.contains(sku.toString())) {
							skus.add(sku.toString());
						}
					}
				}
				for (String sku : skus) {
					SkuDetails d = listings.get(sku);
					if (d != null) {
						inv.addSkuDetails(d);
					}
				}
			}
		}
		flagEndAsync();
		if (listener != null) {
			listener.onQueryInventoryFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
					inv);
		}
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener,
			String extraData) {
		checkSetupDone("launchPurchaseFlow");
		BillingResult result;
		Purchase purchase = null;
		synchronized (BillingHelper.class) {
			if (owned.containsKey(sku)) {
				result = new BillingResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Unable to buy item");
			} else if (nextPurchase != null && sku != null && sku.equals(nextPurchase.getSku())) {
				purchase = nextPurchase;
				nextPurchase = null;
				owned.put(sku, purchase);
				result = new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success");
			} else {
				result = new BillingResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
			}
		}
		flagEndAsync();
		if (listener != null) {
			listener.onIabPurchaseFinished(result, purchase);
		}
	}

	/** No purchase screen is ever started, so no activity result belongs to this helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		checkSetupDone("handleActivityResult");
		return false;
	}

	public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) {
		checkSetupDone("consume");
		BillingResult result;
		synchronized (BillingHelper.class) {
			if (purchase != null && owned.remove(purchase.getSku()) != null) {
				result = new BillingResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
			} else {
				result = new BillingResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku "
						+ (purchase == null ? null : purchase.getSku()));
			}
		}
		flagEndAsync();
		if (listener != null) {
			listener.onConsumeFinished(purchase, result);
		}
	}

	public void dispose() {
		setupDone = false;
		disposed = true;
	}

	private void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	private void checkSetupDone(String operation) {
		checkNotDisposed();
		if (!setupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	public static String getResponseDesc(int code) {
		switch (code) {
		case BILLING_RESPONSE_RESULT_OK:
			return "0:OK";
		case BILLING_RESPONSE_RESULT_USER_CANCELED:
			return "1:User Canceled";
		case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
			return "3:Billing Unavailable";
		case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
			return "4:Item unavailable";
		case BILLING_RESPONSE_RESULT_ERROR:
			return "6:Error";
		case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
			return "7:Item Already Owned";
		case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
			return "8:Item not owned";
		default:
			return code + ":Unknown";
		}
	}
}
