/*
 * Drives the add-ons popup against the scripted store in BillingHelper to check that the exchange
 * add-on stays off when its purchase carries a signature that does not verify. One test queues the
 * next purchase and then taps Buy; the other registers an owned purchase before the popup opens,
 * so the game only meets it through the restore that opening triggers. The After hook resets
 * BillingHelper, so a queued or owned purchase never carries into the next test.
 */
package com.ralmeto.android.fishfarm2.googleplay.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.BillingHelper;
import com.ralmeto.android.fishfarm2.googleplay.billing.iab.Purchase;

import org.junit.After;
import org.junit.Test;

/**
 * Add-ons are bought in the add-ons popup through Play billing and restored from the store when the
 * popup opens. A purchase whose signature does not verify switches nothing on.
 */
public class AddOnTest extends GameTestCase {
	/**
	 * Exchange add-on purchase data in the store's JSON form, with purchaseState 0 meaning
	 * purchased; both tests pair it with the same signature, so only signature verification can
	 * keep it off.
	 */
	private static final String EXCHANGE = "{\"orderId\":\"2\",\"productId\":\"addon_exchange\",\"purchaseState\":0,"
			+ "\"developerPayload\":\"HGJhj67zuBB\",\"purchaseToken\":\"t\"}";

	@After
	public void unpaidStore() {
		BillingHelper.reset();
	}

	@Test
	public void forgedAddOnPurchaseStaysOff() throws Exception {
		openAddOns();
		BillingHelper.setNextPurchase(new Purchase(BillingHelper.ITEM_TYPE_INAPP, EXCHANGE, "Zm9yZ2Vk"));
		// The queued purchase is what the store returns for this tap, so setNextPurchase has to
		// come first.
		tap(exchangeRow().findViewById(R.id.listview_item_general_button_1));

		assertTrue(dialogText().contains("The purchase could not be verified. Please try again."));
		closeDialogs();
		assertTrue(texts(exchangeRow()).contains("Buy"));
		assertFalse(game().getStore().getExchangeEnabled().getValue());
	}

	@Test
	public void restoreKeepsAForgedAddOnOff() throws Exception {
		startGame();
		// Added after start but before the popup opens, so the restore run on opening finds it.
		BillingHelper.addOwnedPurchase(new Purchase(BillingHelper.ITEM_TYPE_INAPP, EXCHANGE, "Zm9yZ2Vk"));
		closeDialogs();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_addons));

		assertTrue(dialogText().contains("Your add-ons were restored."));
		closeDialogs();
		assertTrue(texts(exchangeRow()).contains("Buy"));
		assertFalse(game().getStore().getExchangeEnabled().getValue());
	}

	private void openAddOns() throws Exception {
		startGame();
		closeDialogs();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(view(R.id.popup_mainmenu_addons));
		closeDialogs();
	}

	private View exchangeRow() {
		return rowOf((ViewGroup) view(R.id.popup_addons_listview), "Exchange add-on");
	}
}
