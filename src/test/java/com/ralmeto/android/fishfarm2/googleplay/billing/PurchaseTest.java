/*
 * Walks the get-money popup while BillingHelper scripts the store's answers, and reads the cowry
 * balance, which starts at 10, to see what was credited. The forged helper builds a cowries_200
 * purchase with an order id the caller picks, so each test presents its own order. openGetMoney
 * closes pending dialogs both before and after opening the popup, so dialog() sees only what a
 * purchase raises. row finds the 200-cowries line by its label, and the After hook clears queued
 * and owned purchases.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.SkuDetails;

import org.junit.After;
import org.junit.Test;

/**
 * Buying coins, cowries or skill points in the get-money popup goes through Play billing. The store
 * answers unpaid, so nothing is credited; a purchase the store reports paid but whose signature does not
 * verify against the game's key is refused.
 */
public class PurchaseTest extends GameTestCase {

	@After
	public void unpaidStore() {
		BillingHelper.reset();
	}

	@Test
	public void unpaidOrForgedPurchaseCreditsNothing() throws Exception {
		startGame();
		openGetMoney();
		// With nothing queued the store answers unpaid, so no dialog appears at all.
		tap(row().findViewById(R.id.listview_item_general_button_1));
		assertNull(dialog());

		BillingHelper.setNextPurchase(forged("1"));
		tap(row().findViewById(R.id.listview_item_general_button_1));
		// The balance is still the starting 10, so the forged purchase added nothing.
		assertEquals("10", cowries());
		assertTrue(dialogText().contains("The purchase could not be verified. Please try again."));
	}

	@Test
	public void ownedPurchaseWithForgedSignatureIsNotCreditedAtStart() throws Exception {
		// Registered before start so the game's price query at launch returns it, and the row
		// shows this price.
		BillingHelper.addSkuDetails(new SkuDetails("cowries_200", "1,23 €"));
		BillingHelper.addOwnedPurchase(forged("3"));
		startGame();
		openGetMoney();

		assertTrue(texts(row()).contains("1,23 €"));
		assertEquals("10", cowries());
		// The purchase stays owned in the store even though the game credited nothing for it.
		assertTrue(BillingHelper.isOwned("cowries_200"));
	}

	private Purchase forged(String orderId) throws Exception {
		return new Purchase(BillingHelper.ITEM_TYPE_INAPP, "{\"orderId\":\"" + orderId + "\",\"productId\":\"cowries_200\","
				+ "\"purchaseState\":0,\"developerPayload\":\"flkjdsfjkldJLK/8\",\"purchaseToken\":\"t\"}", "Zm9yZ2Vk");
	}

	private void openGetMoney() {
		closeDialogs();
		tap(view(R.id.upperstatusright_iconcoins_plus));
		closeDialogs();
	}

	private View row() {
		return rowOf((ViewGroup) view(R.id.popup_getmoney_listview), "200 cowries");
	}
}
