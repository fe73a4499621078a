/*
 * Wraps a lazily created billing helper and queues its asynchronous calls as tasks through a retry
 * loop. Each async operation builds its task and passes it to submitTask, which starts
 * runWithRetry at attempt 0. runWithRetry schedules a RetryTask on the main thread. A RetryTask
 * that hits an IllegalStateException posts a RetryAfterFailureTask after a random delay, and that
 * task calls runWithRetry again with the next attempt number. handleActivityResult and dispose
 * call the helper directly and swallow its exceptions.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import android.app.Activity;
import android.content.Intent;

import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

import java.util.List;

public class PurchaseManager {

    private InjectorBase context;
    private BillingHelper iabHelper;

    public static String getPublicKey() {
        final String KEY1 = "GJH7HHffLfG";
        final String KEY2 = "Elo3oKy942HJUZ";

        // The key literal sits between two filler strings, and the two substring calls below cut
        // exactly their lengths off the front and the back.
        final String keyObfuscated = KEY1 + "YOUR_BASE64_ENCODED_PUBLIC_KEY" + KEY2;

        // strip the filler from both ends
        String key = keyObfuscated.substring(KEY1.length());

        // After the first cut the string starts with the key, so dropping KEY2.length() characters
        // from the end leaves only the middle literal.
        return key.substring(0, key.length() - KEY2.length());
    }

    final BillingHelper getHelper() {
        // The first call builds the helper from the activity injector's context and the public
        // key, with debug logging turned off; later calls reuse the same instance.
        if (iabHelper == null) {
            iabHelper = new BillingHelper(context.getActivityInjector().getContext(), getPublicKey());
            iabHelper.enableDebugLogging(false);
        }
        return iabHelper;
    }

    PurchaseManager(InjectorBase context) {
        this.context = context;
    }

    final int nextRandomDelay() {
        // This spreads the retries out. A nextFloat of 0.25 gives 5000 * 0.75 = 3750, and a value
        // of 0 gives 2500.
        return (int) (5000.0f * (context.getSessionState().nextFloat() + 0.5f));
    }

    void consumeAsync(Purchase p, BillingHelper.ConsumeFinishedListener mConsumeFinishedListener) {
        submitTask(new ConsumeTask(this, context, p, mConsumeFinishedListener));
    }

    void startSetupAsync(BillingHelper.SetupFinishedListener mConsumeFinishedListener) {
        submitTask(new StartSetupTask(this, context, mConsumeFinishedListener));
    }

    void queryInventoryWithSkusAsync(boolean querySkuDetails, List<String> skuList, BillingHelper.QueryInventoryFinishedListener listener) {
        submitTask(new QueryInventoryWithSkusTask(this, context, querySkuDetails, skuList, listener));
    }

    void queryInventoryAsync(BillingHelper.QueryInventoryFinishedListener mConsumeFinishedListener) {
        submitTask(new QueryInventoryTask(this, context, mConsumeFinishedListener));
    }

    boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        try {
            // An IllegalStateException or NullPointerException, thrown while creating or calling
            // the helper, leaves the result false.
            result = getHelper().handleActivityResult(requestCode, resultCode, data); //can throw IllegalStateException
        } catch (IllegalStateException | NullPointerException e) {
            //intentionally ignored
        }
        return result;
    }

    void launchPurchaseFlowAsync(Activity activity, String sku, int requestCode, BillingHelper.PurchaseFinishedListener listener, String extraData) {
        submitTask(new LaunchPurchaseFlowTask(this, context, activity, sku, requestCode, listener, extraData));
    }

    private void submitTask(Task task) {
        // Every queued operation starts at attempt 0.
        runWithRetry(task, 0);
    }

    void runWithRetry(Runnable runnable, int attemptCounter) {
        final int maxRetryCount = 5;
        // Attempts 0 through 5 are scheduled, so an operation runs at most six times; a call with
        // 6 does nothing, and the operation is dropped without notice.
        if (!(attemptCounter > maxRetryCount)) {
            context.getActivityInjector().getScheduler().runOnMainThread(true, new RetryTask(this, context, runnable, attemptCounter));
        }
    }

    void dispose() {
        try {
            if (iabHelper != null) {
                // Only a helper that getHelper has already created is disposed, and any Throwable
                // it throws is swallowed.
                iabHelper.dispose();
            }
        } catch (Throwable e) { //even a NullPointerException is caught
            //intentionally ignored
        }
    }
}
