package com.hyprmx.android.sdk.api.data;

/**
 * Stand-in for HyprMX's offers-available answer (com.hyprmx.android.sdk.api.data.OffersAvailableResponse).
 */
public class OffersAvailableResponse {
}
