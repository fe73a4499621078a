package com.ralmeto.android.fishfarm2.ui.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralmeto.android.fishfarm2.GameTestCase;
import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupView;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The "?" of a full-screen popup opens the contextual help page of that popup; the main menu's help
 * opens the global help. Both show their raw HTML page in a web view that joins the popup once loaded.
 */
public class HelpTest extends GameTestCase {

	private PopupView<?> top() {
		return game().getScreens().getTop().getScreen();
	}

	/** The popup's help web view, once the page it was given has finished loading. */
	private WebView loadedPage(String controllerField) throws Exception {
		Field field = top().getClass().getDeclaredField(controllerField);
		field.setAccessible(true);
		WebView web = ((HelpWebController) field.get(top())).webView;
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		run(0.5);
		assertNotNull(web.getParent());
		return web;
	}

	@Test
	public void contextualAndGlobalHelpShowTheirPages() throws Exception {
		startGame();
		skipTutorial();
		tap(view(R.id.lowerhud_buttonMenu));
		tap(top().findViewById(R.id.popup_mainmenu_shop));
		tap(top().findViewById(R.id.popupfullscreen_help));
		assertEquals(ScreenType.help, top().getType());
		String page = shadowOf(loadedPage("webController")).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<h2>Shop</h2>") && page.contains("color: #001122;"));
		assertFalse(page, page.contains("_TEXTSIZE") || page.contains("LISTDESCRIPTION_"));
		activity.onBackPressed();
		run(1);
		assertEquals(ScreenType.shop, top().getType());

		activity.onBackPressed();
		run(1);
		tap(top().findViewById(R.id.popup_mainmenu_help));
		assertEquals(ScreenType.helpGlobal, top().getType());
		page = shadowOf(loadedPage("htmlView")).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<h2>Your tanks</h2>") && page.contains("color: #ffffee;"));
	}
}
