/*
 * Checked exception that gift loaders throw; GiftType catches it to fall back to an encoded gift.
 */
package com.ralmeto.android.fishfarm2.gift;

public class GiftException extends Exception {
}
