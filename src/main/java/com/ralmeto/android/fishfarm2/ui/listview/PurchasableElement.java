/*
 * List entry base carrying the possible outcomes of a purchase check.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

public abstract class PurchasableElement extends ListElementBase {

	public enum PurchaseStatus {
		okay, levelTooHigh, notEnoughFunds, wrongWaterType, backgroundGravelIsSame, fullyFilled
	}

	
}
