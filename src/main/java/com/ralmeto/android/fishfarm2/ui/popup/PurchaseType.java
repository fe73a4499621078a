/*
 * Four purchase kinds: buy, free, exchange and referral.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

public enum PurchaseType {
    buy, free, exchange, referral;


}
