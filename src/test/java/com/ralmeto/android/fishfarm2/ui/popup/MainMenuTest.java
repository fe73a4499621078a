package com.ralmeto.android.fishfarm2.ui.popup;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;

/**
 * The lower HUD's Menu button opens the main menu; each of its buttons opens its popup, and back
 * returns to the menu. The developer menu stays hidden while the signature check passes.
 */
public class MainMenuTest extends GameTestCase {

	private PopupView<?> top() {
		return game().getScreens().getTop().getScreen();
	}

	@Test
	public void eachButtonOpensItsPopup() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonMenu));
		PopupView<?> menu = top();
		assertEquals(ScreenType.mainmenu, menu.getType());
		assertEquals(1, ((ViewGroup) menu.findViewById(R.id.popup_mainmenu_root)).getChildCount());

		int[] buttons = {R.id.popup_mainmenu_shop, R.id.popup_mainmenu_breed, R.id.popup_mainmenu_skills,
				R.id.popup_mainmenu_collection, R.id.popup_mainmenu_achievements, R.id.popup_mainmenu_gifts,
				R.id.popup_mainmenu_friends, R.id.popup_mainmenu_getmoney, R.id.popup_mainmenu_settings,
				R.id.popup_mainmenu_help, R.id.popup_mainmenu_addons};
		ScreenType[] types = {ScreenType.shop, ScreenType.breed, ScreenType.skills, ScreenType.collections,
				ScreenType.achievements, ScreenType.gifts, ScreenType.friends, ScreenType.getMoney,
				ScreenType.settings, ScreenType.helpGlobal, ScreenType.addons};
		for (int i = 0; i < buttons.length; i++) {
			tap(menu.findViewById(buttons[i]));
			run(1);
			assertEquals(types[i], top().getType());
			// gifts and friends ask to sign in first, get money offers a video
			for (int close : new int[] {R.id.dialog_okay_okay, R.id.dialog_yesno_closebutton}) {
				if (dialogView(close) != null) {
					tap(dialogView(close));
				}
			}
			activity.onBackPressed();
			run(1);
			assertEquals(ScreenType.mainmenu, top().getType());
		}
	}
}
