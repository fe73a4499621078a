package com.adsdk.sdk;

/**
 * Stand-in for a MobFox ad (com.adsdk.sdk.Ad): the ad a listener is told about.
 */
public class Ad {
}
