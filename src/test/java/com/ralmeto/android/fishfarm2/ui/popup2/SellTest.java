/*
 * Checks that selling in edit mode credits the wallet and empties the tank. A creature is sold
 * from its popup after a yes/no confirmation. A decoration is sold from the edit HUD with the
 * sales confirmation turned off, which removes the dialog. Expected cash comes from a fixed
 * balance after the purchases plus the price the popup shows.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.ui.listview.decoitemstore.DecoItemDescription;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;

/**
 * In edit mode a tapped creature opens its popup, whose Sell button (after the confirmation)
 * takes it out of the tank and credits its sales price; a tapped decoration is sold from the edit HUD,
 * without a question while the sales confirmation is off.
 */
public class SellTest extends GameTestCase {

	@Test
	public void soldCreatureAndDecorationAreCredited() throws Exception {
		startGame();
		skipTutorial();
		// The tank is held once so the later counts still look at it after the items leave.
		Aquarium tank = game().getPlayer().getTankManager().getTankItems().getValue().getValue();
		FishEntity fish = buyCreature(1);
		// Every decoration named "Vase 01" is bought through its store description.
		for (Decoration deco : injector().getBilling().getDecorations()) {
			if (new DecoItemDescription(deco).getName().equals("Vase 01")) {
				new DecoItemDescription(deco).purchase(injector());
			}
		}
		run(2);
		// After the creature and the vase have been bought, the balance is expected to be 240.
		assertEquals(240, game().getWallet().getCash());

		View edit = editCreature(fish);
		assertEquals(ScreenType.editcreature, ((PopupView<?>) edit).getType());
		// The creature's price is read from the popup, so the expected cash needs no fixed number
		// for it.
		long price = Long.parseLong(((TextView) edit.findViewById(R.id.popup_editcreatures_salesprice_amount)
				.findViewById(R.id.coinsorcowries_text)).getText().toString());
		tap(edit.findViewById(R.id.popup_editcreatures_yellowButtonSell));
		tap(dialogView(R.id.dialog_yesno_yes));
		assertEquals(240 + price, game().getWallet().getCash());
		assertEquals(0, tank.getFishes().getValue().size());

		// With confirmation off, the decoration sale asked below must happen without a yes/no
		// dialog, which the null check confirms.
		injector().getSettings().set(SettingItem.salesConfirmation, false);
		// The vase is looked up as the first entry of the tank's food list.
		DecoInstance vase = tank.getFood().getValue().get(0);
		touchDecoration(vase);
		tap(view(R.id.upperactionsedit_yellowButtonSell));
		assertNull(dialogView(R.id.dialog_yesno_yes));
		// 290 = 240 + 50, so the vase is expected to sell for 50 on top of the creature's price.
		assertEquals(290 + price, game().getWallet().getCash());
		assertEquals(0, tank.getFood().getValue().size());
	}
}
