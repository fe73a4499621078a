package com.playhaven.android;

/**
 * Stand-in for PlayHaven's error type (obfuscated {@code com.playhaven.android.e}).
 */
public class e extends Exception {
}
