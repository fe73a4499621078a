package com.ralmeto.android.fishfarm2.googleplay.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;

import org.junit.After;
import org.junit.Test;

/**
 * J22: buying coins, cowries or skill points in the get-money popup goes through Play billing. The store
 * answers unpaid, so nothing is credited; a purchase the store reports paid but whose signature does not
 * verify against the game's key is refused.
 */
public class PurchaseTest extends GameTestCase {

	@After
	public void unpaidStore() {
		BillingHelper.reset();
	}

	@Test
	public void unpaidPurchaseCreditsNothing() throws Exception {
		buyInGetMoney("200 cowries");

		assertEquals("10", ((TextView) view(R.id.upperstatusright_cowries)).getText().toString());
		assertNull(dialog());
	}

	@Test
	public void purchaseWithForgedSignatureIsRefused() throws Exception {
		BillingHelper.setNextPurchase(new Purchase(BillingHelper.ITEM_TYPE_INAPP, "{\"orderId\":\"1\",\"productId\":\"cowries_200\","
				+ "\"purchaseState\":0,\"developerPayload\":\"flkjdsfjkldJLK/8\",\"purchaseToken\":\"t\"}", "Zm9yZ2Vk"));
		buyInGetMoney("200 cowries");

		assertEquals("10", ((TextView) view(R.id.upperstatusright_cowries)).getText().toString());
		assertTrue(dialogText().contains("The purchase could not be verified. Please try again."));
	}

	@Test
	public void ownedPurchaseWithForgedSignatureIsNotCreditedAtStart() throws Exception {
		BillingHelper.addOwnedPurchase(new Purchase(BillingHelper.ITEM_TYPE_INAPP, "{\"orderId\":\"3\",\"productId\":\"cowries_200\","
				+ "\"purchaseState\":0,\"developerPayload\":\"flkjdsfjkldJLK/8\",\"purchaseToken\":\"t\"}", "Zm9yZ2Vk"));
		startGame();

		assertEquals("10", ((TextView) view(R.id.upperstatusright_cowries)).getText().toString());
		assertTrue(BillingHelper.isOwned("cowries_200"));
	}

	private void buyInGetMoney(String name) throws Exception {
		startGame();
		closeDialogs();
		tap(view(R.id.upperstatusright_iconcoins_plus));
		closeDialogs();
		View row = rowOf((ViewGroup) view(R.id.popup_getmoney_listview), name);
		tap(row.findViewById(R.id.listview_item_general_button_1));
	}
}
