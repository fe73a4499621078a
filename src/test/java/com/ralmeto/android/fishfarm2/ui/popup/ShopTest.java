/*
 * Buys items through the shop popup by their names and checks the coin and count texts in the
 * upper status bar. row searches the top popup depth-first for a visible name label, then walks up
 * its parents to the first one that holds the row's buy button. buy taps that button, or fails
 * with the item's name if no row is found. Each expected balance follows from the one before it,
 * so the purchases must stay in this order.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;

import org.junit.Test;

/**
 * The shop's four tabs show their lists (creatures and decorations by water type); a bought item
 * goes into the selected tank and the wallet pays for it, after the confirmation while that setting is
 * on; a replaced background or gravel is paid back; without the money the insufficient-funds dialog shows.
 */
public class ShopTest extends GameTestCase {

	private PopupView<?> top() {
		return game().getScreens().getTop().getScreen();
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The visible shop row that shows the given name, or null. */
	private View row(String name) {
		// Walks up from the label until a parent holds the buy button. Gives null when no label is
		// found or no parent has the button.
		for (View view = label(top(), name); view != null; view = (View) view.getParent()) {
			if (view.findViewById(R.id.listview_item_general_button_1) != null) {
				return view;
			}
		}
		return null;
	}

	private View label(View view, String name) {
		// Skips invisible views and their children. Children are searched before the view itself
		// is tested.
		if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = label(((ViewGroup) view).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		// The cast to TextView happens only after the id matches, since && checks the id first.
		// The name must equal the text exactly.
		return view.getVisibility() == View.VISIBLE && view.getId() == R.id.listview_item_creaturedecobackgroundgravel_content_name
				&& name.equals(((TextView) view).getText().toString()) ? view : null;
	}

	private void buy(String name) {
		View row = row(name);
		assertNotNull(name, row);
		tap(row.findViewById(R.id.listview_item_general_button_1));
	}

	private void openShop() {
		tap(view(R.id.lowerhud_buttonMenu));
		tap(top().findViewById(R.id.popup_mainmenu_shop));
	}

	@Test
	public void buyWithConfirmationChargesTheWalletAndFillsTheTank() throws Exception {
		startGame();
		skipTutorial();
		// With confirmation on, the first purchase needs a yes.
		injector().getSettings().set(SettingItem.purchaseConfirmation, true);
		openShop();
		buy("Yellow");
		tap(dialogView(R.id.dialog_yesno_yes));
		run(1);
		assertEquals("290", text(R.id.upperstatusright_coins));
		assertEquals("1/8", text(R.id.upperstatusright_creatures));

		openShop();
		// The first tap on the decoration tab lists Wood 01.
		tap(top().findViewById(R.id.popup_shop_bottomcontent_deco));
		assertNotNull(row("Wood 01"));
		tap(top().findViewById(R.id.popup_shop_bottomcontent_deco));
		// the second tap shows the decorations of the tank's (salt) water only
		assertNull(row("Wood 01"));
		// With confirmation off, the vase is bought without a dialog.
		injector().getSettings().set(SettingItem.purchaseConfirmation, false);
		buy("Vase 01");
		run(1);
		// The balance goes from 290 to 240, so the vase costs 50.
		assertEquals("240", text(R.id.upperstatusright_coins));
		assertEquals("1/4", text(R.id.upperstatusright_items));

		openShop();
		tap(top().findViewById(R.id.popup_shop_bottomcontent_background));
		buy("Solid Black");
		run(1);
		// The balance goes from 240 to 220, so Solid Black costs 20.
		assertEquals("220", text(R.id.upperstatusright_coins));
		assertEquals("Solid Black", game().getPlayer().getTankManager().getTankItems().getValue().getValue()
				.getBackground().getValue().getBackground().getDisplayName());
		// a replaced background or gravel is paid back at its price
		closeDialogs();
		openShop();
		tap(top().findViewById(R.id.popup_shop_bottomcontent_background));
		buy("Solid Blue");
		run(1);
		assertTrue(dialogText().startsWith("You get back 20 coins for the old background."));
		// 220 plus the 20-coin refund is 240, so Solid Blue itself takes nothing from the balance
		// here.
		assertEquals("240", text(R.id.upperstatusright_coins));

		game().getPlayer().addExperience(20);
		closeDialogs();
		openShop();
		tap(top().findViewById(R.id.popup_shop_bottomcontent_gravel));
		buy("Stones 04");
		run(1);
		// The balance goes from 240 to 140, so Stones 04 costs 100.
		assertEquals("140", text(R.id.upperstatusright_coins));
		closeDialogs();
		openShop();
		tap(top().findViewById(R.id.popup_shop_bottomcontent_gravel));
		buy("Three Earth");
		run(1);
		assertTrue(dialogText().startsWith("You get back 100 coins for the old gravel."));
		// 140 plus the 100-coin refund is 240, so Three Earth also takes nothing from the balance.
		assertEquals("240", text(R.id.upperstatusright_coins));
	}

	@Test
	public void withoutTheMoneyTheInsufficientFundsDialogShows() throws Exception {
		startGame();
		skipTutorial();
		// Spending 260 leaves 40 coins, short of the vase's 50.
		game().getWallet().spendCurrency(new CoinAmount(260));
		openShop();
		tap(top().findViewById(R.id.popup_shop_bottomcontent_deco));
		buy("Vase 01");
		String text = ((TextView) dialogView(R.id.dialog_custom_message_text)).getText().toString();
		assertEquals("You do not have enough money. Earn some for free?", text);
		// Refusing leaves the balance unchanged.
		assertEquals("40", text(R.id.upperstatusright_coins));
	}
}
