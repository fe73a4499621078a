/*
 * Launches the billing helper's purchase flow for one SKU from the given activity. The request
 * code, the listener that receives the purchase result and the extra data are passed on unchanged.
 * PurchaseManager.launchPurchaseFlowAsync queues it through the retry path, so an
 * IllegalStateException from the helper leads to a new attempt after a delay.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import android.app.Activity;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class LaunchPurchaseFlowTask extends Task {
    final PurchaseManager manager;
    private final Activity activity;
    private final String sku;
    private final int requestCode;
    private final BillingHelper.PurchaseFinishedListener mConsumeFinishedListener;
    private final String extraData;

    LaunchPurchaseFlowTask(PurchaseManager manager, InjectorBase context, Activity activity, String sku, int requestCode, BillingHelper.PurchaseFinishedListener mConsumeFinishedListener, String extraData) {
        super(context);
        this.manager = manager;
        this.activity = activity;
        this.sku = sku;
        this.requestCode = requestCode;
        this.mConsumeFinishedListener = mConsumeFinishedListener;
        this.extraData = extraData;
    }

    @Override
    protected void execute() {
        manager.getHelper().logOperation("launchPurchaseFlow");

        // Every field is handed over as given; the task adds nothing but the log line before the
        // call.
        manager.getHelper().launchPurchaseFlow(activity, sku, requestCode, mConsumeFinishedListener, extraData);
    }
}
