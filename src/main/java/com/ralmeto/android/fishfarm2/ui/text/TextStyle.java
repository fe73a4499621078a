/*
 * Defines the UI's text styles and what each one needs: a font family, a size read from the
 * current screen's text-size table, a table of sample texts, and a minimum height derived from a
 * reference drawable. applyTo and createView style a TextView, taking the typeface from the font
 * manager's cache. getParams and getMinHeight pick per-style data through long conditional chains
 * that name ten styles. splashWide and infoNormal fall through to the splash data in both chains.
 * TextShadow asks isNormal and isSmall to choose its shadow blur.
 */
package com.ralmeto.android.fishfarm2.ui.text;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.LayoutElement;
import com.ralmeto.android.fishfarm2.ui.LoaderSizeElement;
import com.ralmeto.android.fishfarm2.ui.TextElement;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;

public enum TextStyle {
	smallNarrow, normalNarrow, largeNarrow, smallWide, normalWide, yellowButtonLargeWide, splashWide, yellowButtonWide, menuTitleWide, menuOptionsWide, infoNormal, progressBar
	;
	
	/**
	 * Sample texts for normalWide. Each entry pairs a string resource with an integer resource for
	 * a relative width. The last two coins-collect entries also carry the values 40 and 60
	 * alongside the coin and time strings.
	 */
	private static final TextElement[] normalWideParams = new TextElement[] {
		// blue buttons
		new TextElement(R.string.button_select, R.integer.relative_width_blue_button_texts),
		new TextElement(R.string.button_menu, R.integer.relative_width_blue_button_texts),

		// tab edit buttons
		new TextElement(R.string.button_tab_edit, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.button_tab_feed, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.button_tab_knock, R.integer.relative_width_tab_button_texts),
		
		// upper status middle
		new TextElement(R.string.upper_status_middle_tank_name_for_measure, R.integer.relative_width_hud_middle_tank_name),
		new TextElement(R.string.popup_fullscreen_exit, R.integer.relative_width_blue_button_texts),
		
		// rating
		new TextElement(R.string.button_yesno_no, R.integer.relative_width_yesnobutton_texts),
		new TextElement(R.string.rating_never, R.integer.relative_width_yesnobutton_texts),
		new TextElement(R.string.rating_rate, R.integer.relative_width_yesnobutton_texts),
		new TextElement(R.string.button_yesno_yes, R.integer.relative_width_yesnobutton_texts),
		
		// shop
		new TextElement(R.string.popup_shop_bottomcontent_fish, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.popup_shop_bottomcontent_deco, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.popup_shop_bottomcontent_background, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.popup_shop_bottomcontent_gravel, R.integer.relative_width_tab_button_texts),
		
		// getmoney
		new TextElement(R.string.popup_getmoney_bottomcontent_buy, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.popup_getmoney_bottomcontent_free, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.popup_getmoney_bottomcontent_exchange, R.integer.relative_width_tab_button_texts),
		new TextElement(R.string.popup_getmoney_bottomcontent_referral, R.integer.relative_width_tab_button_texts),
		
		// ok inside of popups
		new TextElement(R.string.button_ok, R.integer.relative_width_flexiblebutton_texts),
		new TextElement(R.string.lowerhud_teaser_exit, R.integer.relative_width_flexiblebutton_texts),
		
		// coins collect game
		new TextElement(R.string.coinscollect_exit, R.integer.relative_width_blue_button_texts),
		new TextElement(R.string.coinscollect_pause, R.integer.relative_width_blue_button_texts),
		new TextElement(R.string.coinscollect_coins, R.integer.relative_width_ingame_lefthud_texts, new Object[] { 40 }),
		new TextElement(R.string.coinscollect_time, R.integer.relative_width_ingame_righthud_texts, new Object[] { 60 }),
		
	};
	
	
	/**
	 * Sample texts for smallWide. Most entries use the four-resource form, adding the matching
	 * rel_spa_screen ..._left and ..._right resources after the width. food_hours_max and the shop
	 * filters give only a width.
	 */
	private static final TextElement[] smallWideParams = new TextElement[] {
		// upper status middle
		new TextElement(R.string.upper_status_middle_edit, R.integer.relative_width_hud_middle_mode, R.integer.rel_spa_screen_upper_hud_middle_left, R.integer.rel_spa_screen_upper_hud_middle_right),
		new TextElement(R.string.upper_status_middle_knock, R.integer.relative_width_hud_middle_mode, R.integer.rel_spa_screen_upper_hud_middle_left, R.integer.rel_spa_screen_upper_hud_middle_right),
		new TextElement(R.string.upper_status_middle_feed, R.integer.relative_width_hud_middle_mode, R.integer.rel_spa_screen_upper_hud_middle_left, R.integer.rel_spa_screen_upper_hud_middle_right),
		
		// upper left - edit mode
		new TextElement(R.string.upper_left_edit_bumps, R.integer.relative_width_button_ground, R.integer.rel_spa_screen_left_edit_bumps_left, R.integer.rel_spa_screen_left_edit_bumps_right),
		new TextElement(R.string.upper_left_edit_creaturesdeco_show, R.integer.relative_width_button_fish, R.integer.rel_spa_screen_left_edit_creaturesdeco_left, R.integer.rel_spa_screen_left_edit_creaturesdeco_right),
		new TextElement(R.string.upper_left_edit_creaturesdeco_hide, R.integer.relative_width_button_fish, R.integer.rel_spa_screen_left_edit_creaturesdeco_left, R.integer.rel_spa_screen_left_edit_creaturesdeco_right),
		
		// food and auto feeding
		new TextElement(R.string.upper_left_edit_food_cost_none, R.integer.relative_width_button_food, R.integer.rel_spa_screen_left_edit_food_left, R.integer.rel_spa_screen_left_edit_food_right),
		new TextElement(R.string.upper_left_edit_food_auto_enable, R.integer.relative_width_button_autofeed, R.integer.rel_spa_screen_left_edit_autofeed_left, R.integer.rel_spa_screen_left_edit_autofeed_right),
		new TextElement(R.string.upper_left_edit_food_auto_off, R.integer.relative_width_button_autofeed, R.integer.rel_spa_screen_left_edit_autofeed_left, R.integer.rel_spa_screen_left_edit_autofeed_right),
		new TextElement(R.string.upper_left_edit_food_auto_on, R.integer.relative_width_button_autofeed, R.integer.rel_spa_screen_left_edit_autofeed_left, R.integer.rel_spa_screen_left_edit_autofeed_right),
		new TextElement(R.string.upper_left_edit_food_hours_max, R.integer.relative_width_left_food_hours),
		
		// shop filters
		new TextElement(R.string.shopfilter_fresh, R.integer.relative_width_tab_button_toggle),
		new TextElement(R.string.shopfilter_salt, R.integer.relative_width_tab_button_toggle),
		new TextElement(R.string.shopfilter_universal, R.integer.relative_width_tab_button_toggle),
		
	};
	
	/**
	 * The single entry for yellowButtonLargeWide, paired with the large yellow-button width.
	 */
	private static final TextElement[] yellowButtonLargeWideParams = new TextElement[] {
		new TextElement(R.string.yellow_button_capital_letter, R.integer.relative_width_yellow_button_texts_large),
	};
	
	/**
	 * All twelve menu button labels share one relative width resource.
	 */
	private static final TextElement[] menuOptionsWideParams = new TextElement[] {
		new TextElement(R.string.menubutton_shop, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_breed, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_skills, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_collection, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_achievements, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_gifts, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_friends, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_getmoney, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_settings, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_moregames, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_addons, R.integer.relative_width_menubutton_text),
		new TextElement(R.string.menubutton_help, R.integer.relative_width_menubutton_text),
	};
	
	/**
	 * Twelve fullscreen popup titles, all paired with the same popup title width resource.
	 */
	private static final TextElement[] menuTitleWideParams = new TextElement[] {
		new TextElement(R.string.popup_fullscreen_title_mainmenu, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_selecttank, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_settings, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_advancedsettings, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_shop, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_achievements, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_collections, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_selectfish, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_friends, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_addons, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_gifts, R.integer.relative_width_popup_title),
		new TextElement(R.string.popup_fullscreen_title_giftable, R.integer.relative_width_popup_title),
	};
	
	/**
	 * Upper-action and yellow popup button labels, all paired with one yellow-button width
	 * resource.
	 */
	private static final TextElement[] yellowButtonWideParams = new TextElement[] {
		// upper actions
		new TextElement(R.string.upper_actions_deco_sell, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.upper_actions_deco_move, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.upper_actions_deco_flip, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.upper_actions_deco_scale, R.integer.relative_width_yellow_button_texts),
		
		// yellow buttons
		new TextElement(R.string.popup_gift_send, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_breed_breed, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_editcreatures_move, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_editfish_sell, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_editfish_adult, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_editfish_breed, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_friends_invite, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_editfish_hatch, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_friends_publish, R.integer.relative_width_yellow_button_texts),
		new TextElement(R.string.popup_friends_invite, R.integer.relative_width_yellow_button_texts),
	};

	/**
	 * Upper HUD texts for normalNarrow. Each gives a width resource, ..._left and ..._right
	 * resources, and sample values. The xp value is a long (9999999L), and the fish and items
	 * strings each take two values (99, 99).
	 */
	private static final TextElement[] normalNarrowParams = new TextElement[] {
		// upper status left texts
		new TextElement(R.string.upper_status_left_level, R.integer.relative_width_hud_left_level_texts, R.integer.rel_spa_screen_upper_hud_left_level_left, R.integer.rel_spa_screen_upper_hud_left_level_right, new Object[] { 999 }),
		new TextElement(R.string.upper_status_left_xp_max, R.integer.relative_width_hud_left_xp_texts, R.integer.rel_spa_screen_upper_hud_left_xp_left, R.integer.rel_spa_screen_upper_hud_left_xp_right, new Object[] { 9999999L }),
		
		// upper status right texts
		new TextElement(R.string.upper_status_right_coins_max, R.integer.relative_width_hud_right_coins_texts, R.integer.rel_spa_screen_upper_hud_right_coins_left_includingiconleft, R.integer.rel_spa_screen_upper_hud_right_coins_right, new Object[] { 999999 }),
		new TextElement(R.string.upper_status_right_cowries_max, R.integer.relative_width_hud_right_cowries_texts, R.integer.rel_spa_screen_upper_hud_right_cowries_left, R.integer.rel_spa_screen_upper_hud_right_cowries_right, new Object[] { 999999 }),
		new TextElement(R.string.upper_status_right_fish, R.integer.relative_width_hud_right_fish_texts, R.integer.rel_spa_screen_upper_hud_right_fish_left, R.integer.rel_spa_screen_upper_hud_right_fish_right, new Object[] { 99, 99 }),
		new TextElement(R.string.upper_status_right_items, R.integer.relative_width_hud_right_items_texts, R.integer.rel_spa_screen_upper_hud_right_items_left, R.integer.rel_spa_screen_upper_hud_right_items_right, new Object[] { 99, 99 }),
	};

	/**
	 * No entries, so getParams returns a zero-length array for smallNarrow.
	 */
	private static final TextElement[] smallNarrowParams = new TextElement[] {
		
	};

	/**
	 * No entries, so getParams returns a zero-length array for largeNarrow.
	 */
	private static final TextElement[] largeNarrowParams = new TextElement[] {
		
	};
	
	/**
	 * Splash texts built as LoaderSizeElement, which must be a TextElement subtype to sit in this
	 * array. getParams returns this table for splashWide and for infoNormal, the two styles its
	 * chain does not test.
	 */
	private static final TextElement[] splashParams = new TextElement[] {
		// splash screen texts
		new LoaderSizeElement(R.string.splash_resizing_images, R.integer.relative_width_splash_text),
		new LoaderSizeElement(R.string.splash_starting_game, R.integer.relative_width_splash_text),
		new LoaderSizeElement(R.string.splash_computing_thumbnails_static, R.integer.relative_width_splash_text),
		new LoaderSizeElement(R.string.splash_waiting_for_cloud, R.integer.relative_width_splash_text),
		new LoaderSizeElement(R.string.splash_computing_thumbnails_dynamic, R.integer.relative_width_splash_text),
		new LoaderSizeElement(R.string.splash_waiting_for_server, R.integer.relative_width_splash_text),
		new LoaderSizeElement(R.string.splash_expansion_file, R.integer.relative_width_splash_text),
	};
	
	/**
	 * The single progress-bar entry, with value 100 alongside the percent string.
	 */
	private static final TextElement[] progressBarParams = new TextElement[] {
		// progress bar
		new TextElement(R.string.progressbar_percent, R.integer.relative_width_progress_back_for_text_size, R.integer.rel_spa_screen_progress_text_left, R.integer.rel_spa_screen_progress_text_left, new Object[] { 100 }),
	};

	/**
	 * Minimum-height references, each pairing a drawable with a relative width resource;
	 * getMinHeight passes the one matching the style to computeHeight. normalWide and smallWide
	 * share the same pair, as do the three narrow styles and menuTitleWide.
	 */
	private static final LayoutElement normalWideMinHeight = new LayoutElement(R.drawable.tabactive, R.integer.relative_width_tab_button_for_min_height);
	private static final LayoutElement smallWideMinHeight = new LayoutElement(R.drawable.tabactive, R.integer.relative_width_tab_button_for_min_height);
	private static final LayoutElement yellowButtonLargeWideMinHeight = new LayoutElement(R.drawable.yellowbutton, R.integer.relative_width_yellow_button_for_min_height_large);
	private static final LayoutElement yellowButtonWideMinHeight = new LayoutElement(R.drawable.yellowbutton, R.integer.relative_width_yellow_button_for_min_height);
	private static final LayoutElement normalNarrowMinHeight = new LayoutElement(R.drawable.hudleft, R.integer.relative_width_hud_left_for_min_height);
	private static final LayoutElement smallNarrowMinHeight = new LayoutElement(R.drawable.hudleft, R.integer.relative_width_hud_left_for_min_height);
	private static final LayoutElement largeNarrowMinHeight = new LayoutElement(R.drawable.hudleft, R.integer.relative_width_hud_left_for_min_height);
	/**
	 * Unlike the others, this passes 0 as its resource and is scaled through its own
	 * computeScaledHeight instead of getLayoutMetrics.
	 */
	private static final LoaderSizeElement splashHeight = new LoaderSizeElement(0, R.integer.relative_height_splash_text);
	private static final LayoutElement menuTitleWideMinHeight = new LayoutElement(R.drawable.hudleft, R.integer.relative_width_hud_left_for_min_height);
	private static final LayoutElement menuOptionsWideMinHeight = new LayoutElement(R.drawable.menushop, R.integer.relative_width_menubutton_for_min_height);
	private static final LayoutElement progressBarMinHeight = new LayoutElement(R.drawable.bigprogressback, R.integer.relative_width_progress_back_for_min_height);

	/**
	 * Sets the typeface first, then the size stored for this style in the current main screen's
	 * text sizes.
	 */
	public void applyTo(TextView textView, InjectorBase app) {
		textView.setTypeface(resolveTypeface(app));
		float size = app.getMainScreenHolder().getScreen().getTextSizes().getTextSize(this);
		// setTextSize(float) treats the value as scaled pixels (sp), so the user's font scale also
		// applies.
		textView.setTextSize(size);
	}

	private Typeface resolveTypeface(InjectorBase app) {		
		Typeface typeface;	
		FontType fontType;
		// largeNarrow, normalNarrow, smallNarrow and progressBar use the narrow font, infoNormal
		// the info font, and every other style the wide font.
		if (this == TextStyle.largeNarrow || this == TextStyle.normalNarrow || this == TextStyle.smallNarrow || this == TextStyle.progressBar) {
			fontType = FontType.narrow;
		} else if (this == TextStyle.infoNormal) {
			fontType = FontType.info;
		} else {
			fontType = FontType.wide;
		}
		// Returns whatever the font manager has cached for that family, so the manager must
		// already be initialized for a loaded font to come back.
		typeface = app.getActivityInjector().getFontManager().getFont(fontType);
		return typeface;
	}

	/**
	 * Normal styles get shadow blur 1.5 in TextShadow. largeNarrow, yellowButtonLargeWide,
	 * menuTitleWide and progressBar are neither normal nor small, so they get blur 2.
	 */
	public boolean isNormal() {
		 return this == normalNarrow || this == normalWide || this == splashWide || this == yellowButtonWide || this == menuOptionsWide || this == infoNormal || this == infoNormal;
	}

	/**
	 * Small styles get shadow blur 1 in TextShadow.
	 */
	public boolean isSmall() {
		return this == smallNarrow || this == smallWide;
	}

 	/**
 	 * Creates the TextView on the app's Context and styles it through applyTo before returning, so
 	 * it needs the same font cache and text-size table as applyTo.
 	 */
 	public TextView createView(InjectorBase app) {
		TextView textView = new TextView(app.getContext());
		applyTo(textView, app);
		return textView;
	}

	/**
	 * The conditional chain tests ten styles; splashWide and infoNormal reach the final branch and
	 * get splashParams. The shared static array itself is returned, so a caller that writes into
	 * it changes the table for every later call.
	 */
	public TextElement[] getParams() {
		TextElement[] params = this == TextStyle.smallNarrow ?
			smallNarrowParams : this == TextStyle.largeNarrow ?
			largeNarrowParams : this == TextStyle.normalNarrow ?
			normalNarrowParams : this == TextStyle.smallWide ?
			smallWideParams : this == TextStyle.yellowButtonLargeWide ?
			yellowButtonLargeWideParams : this == TextStyle.menuTitleWide ?
			menuTitleWideParams : this == TextStyle.menuOptionsWide ?
			menuOptionsWideParams : this == TextStyle.normalWide ?
			normalWideParams : this == TextStyle.yellowButtonWide ?
			yellowButtonWideParams : this == TextStyle.progressBar ?
			progressBarParams : splashParams;
		return params;
	}

	/**
	 * The chain matches getParams: the ten named styles compute a height from their LayoutElement
	 * through getLayoutMetrics. splashWide and infoNormal use the splash element's scaled height
	 * instead, cast to int.
	 */
	public int getMinHeight(InjectorBase app) {
		return this == TextStyle.smallNarrow ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(smallNarrowMinHeight) : this == TextStyle.largeNarrow ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(largeNarrowMinHeight) : this == TextStyle.normalNarrow ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(normalNarrowMinHeight) : this == TextStyle.smallWide ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(smallWideMinHeight) : this == TextStyle.yellowButtonLargeWide ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(yellowButtonLargeWideMinHeight) : this == TextStyle.menuTitleWide ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(menuTitleWideMinHeight) : this == TextStyle.menuOptionsWide ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(menuOptionsWideMinHeight) : this == TextStyle.normalWide ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(normalWideMinHeight) : this == TextStyle.yellowButtonWide ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(yellowButtonWideMinHeight) : this == TextStyle.progressBar ?
			app.getActivityInjector().getLayoutMetrics().computeHeight(progressBarMinHeight) : (int)splashHeight.computeScaledHeight(app);
	}
	
	/**
	 * Only infoNormal gets a size here: the size that fits smallWide, scaled through
	 * ViewUtils.scaleDimension with the relative_size_font_info resource. Every other style gets
	 * -1.
	 */
	public float getFontSize(InjectorBase app) {
		return this == TextStyle.infoNormal ?
			ViewUtils.scaleDimension(app, R.integer.relative_size_font_info, TextSizer.fitTextSize(app, smallWide)) : -1;
	}
}
