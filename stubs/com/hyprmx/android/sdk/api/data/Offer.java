package com.hyprmx.android.sdk.api.data;

/**
 * Stand-in for a HyprMX offer (com.hyprmx.android.sdk.api.data.Offer).
 */
public class Offer {
}
