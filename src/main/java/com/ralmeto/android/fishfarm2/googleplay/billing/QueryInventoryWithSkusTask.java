/*
 * Starts an inventory query limited to the given SKUs, optionally also asking for SKU details, and
 * passes the listener through to the billing helper. SetupListener queues it, with details
 * requested, right after a successful setup.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

class QueryInventoryWithSkusTask extends Task {
    final PurchaseManager manager;
    private final boolean querySkuDetails;
    /**
     * This is a raw List, received from queryInventoryWithSkusAsync as a List of strings and
     * passed to the helper unchanged.
     */
    private final List skuList;
    private final BillingHelper.QueryInventoryFinishedListener mConsumeFinishedListener;

    QueryInventoryWithSkusTask(PurchaseManager manager, InjectorBase context, boolean querySkuDetails, List skuList, BillingHelper.QueryInventoryFinishedListener mConsumeFinishedListener) {
        super(context);
        this.manager = manager;
        this.querySkuDetails = querySkuDetails;
        this.skuList = skuList;
        this.mConsumeFinishedListener = mConsumeFinishedListener;
    }

    @Override
    protected void execute() {
        // It is logged under the same label as QueryInventoryTask, so the two queries look alike
        // in the helper's log.
        manager.getHelper().logOperation("queryInventoryAsync");

        manager.getHelper().queryInventoryWithSkusAsync(querySkuDetails, skuList, mConsumeFinishedListener);
    }
}
