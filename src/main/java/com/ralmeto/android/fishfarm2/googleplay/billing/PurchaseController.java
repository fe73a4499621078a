package com.ralmeto.android.fishfarm2.googleplay.billing;

import android.content.Intent;
import android.util.Base64;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingResult;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Inventory;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.SkuDetails;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.store.AbstractIapStore;
import com.ralmeto.android.fishfarm2.store.PurchaseStatus;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.store.ToggleItem;
import com.ralmeto.android.fishfarm2.task.Task;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * The Google Play in-app store. Setup and every later billing call go through the PurchaseManager, and
 * each result comes back to this store as a task (see the listeners of this package).
 */
public class PurchaseController extends AbstractIapStore {

    /**
     * Request code of the purchase screen; its result reaches onActivityResult.
     */
    static final int PURCHASE_REQUEST_CODE = 10001;

    PurchaseManager purchaseManager;
    /**
     * Set while add-ons are being restored: query failures are then shown, and the dialogs are told
     * when the query has finished.
     */
    boolean addonMode;
    final ObservableSubject<PurchaseStatus> statusHolder = storeState;
    final BillingHelper.QueryInventoryFinishedListener queryListener = new InventoryListener(this);

    public PurchaseController(InjectorBase context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
        purchaseManager = new PurchaseManager(context);
        statusHolder.set(new PurchaseStatus(PurchaseStatus.PurchaseState.SettingUp));
        purchaseManager.startSetupAsync(new SetupListener(this));
    }

    @Override
    public void reset() {
        super.reset();
        if (purchaseManager != null) {
            purchaseManager.dispose();
            purchaseManager = null;
        }
    }

    PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    void submitTask(Task task) {
        runOrQueue(task);
    }

    ObservableValue<List<ToggleItem>> getToggles() {
        return getAddonsObservable();
    }

    ObservableSubject<List<ToggleItem>> getToggleHolder() {
        return getAddonsProperty();
    }

    ObservableValue<List<StoreItem>> getItems() {
        return getItemsObservable();
    }

    ObservableSubject<List<StoreItem>> getItemHolder() {
        return getItemsProperty();
    }

    StoreItem findAddonItemById(String productId) {
        return findAddonById(productId);
    }

    List<String> getSkus() {
        return getPurchasedIds();
    }

    /**
     * Items without a product id are activated at once; the others start the purchase flow, with the
     * item's subtitle as the developer payload that isNotTampered checks on return.
     */
    @Override
    public void purchase(StoreItem item) {
        if (processItem(item) && purchaseManager != null) {
            purchaseManager.launchPurchaseFlowAsync(context.getActivityInjector().getActivity(), item.getProductId(),
                    PURCHASE_REQUEST_CODE, new PurchaseListener(this), item.getSubtitle());
        }
    }

    /**
     * Queries owned purchases and listings again, once setup has settled.
     */
    @Override
    public void refresh() {
        if (purchaseManager != null && statusHolder.get().getState().isSettled()) {
            purchaseManager.queryInventoryWithSkusAsync(true, getSkus(), queryListener);
        }
    }

    @Override
    public boolean isAvailable() {
        return statusHolder.get().getState().isOkay();
    }

    @Override
    public void restoreItems() {
        if (purchaseManager != null) {
            addonMode = true;
            purchaseManager.queryInventoryAsync(new AddonInventoryListener(this));
        }
    }

    /**
     * Google Play can always restore add-ons: owned purchases are kept by the store.
     */
    @Override
    public boolean isRestoring() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseManager != null) {
            purchaseManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True when the signed purchase data verifies (SHA1withRSA) against the app's public key.
     */
    boolean isSignatureValid(Purchase purchase) {
        try {
            if (purchase == null || purchase.getOriginalJson() == null || purchase.getSignature() == null) {
                return false;
            }
            byte[] encodedKey = Base64.decode(PurchaseManager.getPublicKey(), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(purchase.getOriginalJson().getBytes("UTF-8"));
            return sig.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The developer payload must be the one this store sends for the item (its subtitle). A product
     * id that matches no item has nothing to compare with and is left to the unknown-item check.
     */
    boolean isNotTampered(Purchase purchase) {
        StoreItem item = findItem(purchase.getSku());
        if (item == null) {
            return true;
        }
        return item.getSubtitle() == null ? purchase.getDeveloperPayload() == null || purchase.getDeveloperPayload().length() == 0
                : item.getSubtitle().equals(purchase.getDeveloperPayload());
    }

    boolean isPurchased(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.STATE_PURCHASED;
    }

    boolean isPurchasePending(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.STATE_PENDING;
    }

    /**
     * Shows the store's price text for the item, when the store listed it.
     */
    void loadProductDetails(StoreItem item, Inventory inventory) {
        SkuDetails details = inventory.getSkuDetails(item.getProductId());
        if (details != null && details.getPrice() != null) {
            item.getPrice().setValue(details.getPrice());
        }
    }

    /**
     * Consumes the purchase, so it can be bought again, and credits the item.
     */
    boolean activateStoreItemOnPurchase(StoreItem item, Purchase purchase) {
        if (purchaseManager == null) {
            return false;
        }
        purchaseManager.consumeAsync(purchase, new ConsumeListener(this));
        return item.activate();
    }

    /**
     * True when the player cancelled the purchase screen, which needs no error dialog.
     */
    boolean handleUserCancelledIssue(BillingResult result) {
        return result.getResponse() == BillingHelper.BILLING_RESPONSE_RESULT_USER_CANCELED;
    }
}
