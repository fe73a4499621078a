package com.ralmeto.android.fishfarm2;

public final class R {

	public static final class integer {
		public static final int relative_width_hud_middle_tank_name;
		public static final int rel_spa_screen_upper_hud_left_level_right;
		public static final int rel_spa_screen_upper_hud_right_fish_right;
		public static final int rel_spa_screen_upper_hud_right_coins_right;
		public static final int rel_spa_screen_upper_hud_right_cowries_right;
		public static final int rel_spa_screen_upperhud_opener;
		
		public static final int rel_rad_screen_button;	
		public static final int rel_rad_screen_seekbar;
		public static final int rel_rad_screen_seekbar_progress;
		
		public static final int rel_rad_screen_bluebackground;		
		public static final int rel_linewidth_screen_coinscollect_messagebox;		
		public static final int rel_diameter_screen_coinscollect_messagebox;		
		
		public static final int rel_size_textsize_pleasewait_progress;
		public static final int rel_size_textsize_popup_editfish_progress;
		
		public static final int rel_spa_screen_left_hud_left; 
		public static final int rel_spa_screen_left_hud_top; 
		
		public static final int rel_spa_screen_left_edit_autofeed_left;
		public static final int rel_spa_screen_left_edit_autofeed_right;
		public static final int rel_spa_screen_left_edit_autofeed_top;
		public static final int rel_spa_screen_left_edit_bumps_left;
		public static final int rel_spa_screen_left_edit_bumps_right;
		public static final int rel_spa_screen_left_edit_creaturesdeco_left;
		public static final int rel_spa_screen_left_edit_creaturesdeco_right;
		public static final int rel_spa_screen_left_edit_food_left;
		public static final int rel_spa_screen_left_edit_food_right;
		
		public static final int rel_spa_screen_getmoneyexchange_inner; 
		public static final int rel_spa_screen_getmoneyexchange_outer; 
		public static final int rel_spa_screen_getmoneyexchange_top_inner; 	
		public static final int rel_spa_control_getmoneyexchange_top_height; 

		public static final int relative_width_skill_filler;	
		public static final int relative_width_skill_left;	
		public static final int relative_width_skill_light;	
		public static final int relative_width_skill_right;	
		
		public static final int rel_spa_screen_right_video_left;
		public static final int rel_spa_screen_right_video_top;
		
		public static final int max_relative_height_breed_back;
		
		public static final int rel_spa_control_breed_leftbuttondelete_horizontal;
		public static final int rel_spa_control_breed_leftbuttondelete_vertical; 
		public static final int rel_spa_control_breed_leftbuttonpick_horizontal; 
		public static final int rel_spa_control_breed_leftbuttonpick_vertical;
		public static final int rel_spa_control_breed_lefttext_horizontal;
		public static final int rel_spa_control_breed_lefttext_vertical;
		public static final int rel_spa_control_breed_leftthumb_horizontal; 
		public static final int rel_spa_control_breed_leftthumb_vertical;
		public static final int rel_spa_control_breed_leftselect_horizontal;
		public static final int rel_spa_control_breed_leftselect_vertical;
		
		public static final int rel_spa_control_breed_rightbuttondelete_horizontal;
		public static final int rel_spa_control_breed_rightbuttondelete_vertical; 
		public static final int rel_spa_control_breed_rightbuttonpick_horizontal; 
		public static final int rel_spa_control_breed_rightbuttonpick_vertical;
		public static final int rel_spa_control_breed_righttext_horizontal;
		public static final int rel_spa_control_breed_righttext_vertical;
		public static final int rel_spa_control_breed_rightthumb_horizontal; 
		public static final int rel_spa_control_breed_rightthumb_vertical;
		public static final int rel_spa_control_breed_rightselect_horizontal;
		public static final int rel_spa_control_breed_rightselect_vertical;
		
		public static final int rel_spa_control_breed_breed_horizontal; 
		public static final int rel_spa_control_breed_breed_vertical; 
		
		public static final int rel_spa_control_breed_bottombutton_horizontal; 
		public static final int rel_spa_control_breed_bottombutton_vertical; 
		
		public static final int rel_spa_control_breed_bottomthumb_horizontal; 
		public static final int rel_spa_control_breed_bottomthumb_vertical; 
		public static final int rel_spa_control_breed_bottomtext_horizontal; 
		public static final int rel_spa_control_breed_bottomtext_vertical; 
		
		public static final int rel_spa_control_breed_price_vertical; 
		
		public static final int rel_spa_screen_listview_items_large;
		public static final int rel_spa_screen_listview_items_small;
		
		public static final int rel_spa_control_listview_item_badge_text_horizontal;
		public static final int rel_spa_control_listview_item_badge_right;
		
		public static final int rel_spa_control_listview_item_right_rightside;
		public static final int rel_spa_control_listview_item_right_leftside;
		
		public static final int rel_spa_control_listview_item_thumb_top;
		public static final int rel_spa_control_listview_item_thumb_horizonal;
		
		public static final int rel_spa_control_listview_achievements_buttons_horizontal;
		public static final int rel_spa_control_listview_achievements_buttons_horizontal_inner;
		public static final int rel_spa_control_listview_achievements_buttons_vertical;
		
		public static final int rel_spa_control_listview_collection_achieved1_horizontal;
		public static final int rel_spa_control_listview_collection_achieved2_horizontal;
		public static final int rel_spa_control_listview_collection_achieved3_horizontal;
		public static final int rel_spa_control_listview_collection_achieved_vertical;
		public static final int rel_spa_control_listview_collection_level_horizontal;
		public static final int rel_spa_control_listview_collection_level_vertical;
		public static final int rel_spa_control_listview_collection_rewardgroup_height;
		public static final int rel_spa_control_listview_collection_rewardgroup_horizontal;
		public static final int rel_spa_control_listview_collection_rewardgroup_vertical;
		public static final int rel_spa_control_listview_collection_rewardgroup_width;
		public static final int rel_spa_control_listview_collection_thumb1_horizontal;
		public static final int rel_spa_control_listview_collection_thumb1_vertical;
		public static final int rel_spa_control_listview_collection_thumb2_horizontal;
		public static final int rel_spa_control_listview_collection_thumb2_vertical;
		public static final int rel_spa_control_listview_collection_thumb3_horizontal;
		public static final int rel_spa_control_listview_collection_thumb3_vertical;
		public static final int rel_spa_control_listview_collection_titledescription_group_horizontal;
		public static final int rel_spa_control_listview_collection_titledescription_group_vertical;
		public static final int rel_spa_control_listview_collection_type1_horizontal;
		public static final int rel_spa_control_listview_collection_type1_vertical;
		public static final int rel_spa_control_listview_collection_type2_horizontal;
		public static final int rel_spa_control_listview_collection_type2_vertical;
		public static final int rel_spa_control_listview_collection_type3_horizontal;
		public static final int rel_spa_control_listview_collection_type3_vertical;
		
		public static final int rel_spa_control_popup_editfish_columns; 
		public static final int rel_spa_control_popup_editfish_line_top;
		public static final int rel_spa_control_popup_editfish_line_bottom;
		public static final int rel_spa_control_popup_editfish_rename_left;
		
		public static final int rel_spa_control_coinscowryview_text_left; 
	
		public static final int rel_spa_textsize_listview_item_tank_buynew_vertical; 
		public static final int rel_spa_textsize_listview_item_tank_right_vertical;
		public static final int rel_spa_textsize_listview_item_tank_right_horizontal;

		public static final int rel_spa_textsize_listview_item_fish_right_vertical;
		
		public static final int rel_spa_textsize_listview_item_achievement_right_vertical;
		
		public static final int rel_spa_textsize_listview_collection_description_horizontal;
		public static final int rel_spa_textsize_listview_collection_description_vertical;
		public static final int rel_spa_textsize_listview_collection_reward_horizontal;
		public static final int rel_spa_textsize_listview_collection_reward_vertical;
		
		public static final int rel_spa_textsize_listview_item_gift_right_vertical;
		public static final int rel_spa_textsize_listview_item_gift_right_horizontal;

		public static final int rel_spa_textsize_listview_item_addon_right_vertical;
		public static final int rel_spa_textsize_listview_item_addon_right_horizontal;
		
		public static final int rel_spa_textsize_listview_item_addonrestore_vertical;
		
		public static final int rel_spa_textsize_listview_item_decobackgroundgravel_right_vertical;
		public static final int rel_spa_textsize_listview_item_decobackgroundgravel_right_horizontal;
		public static final int rel_spa_textsize_listview_item_decobackgroundgravel_right_textmoney;

		public static final int rel_spa_textsize_listview_item_getmoneybuy_right_vertical; 
		public static final int rel_spa_textsize_listview_item_getmoneybuy_right_horizontal; 
		
		public static final int rel_spa_textsize_listview_item_friend_right_vertical; 
		public static final int rel_spa_textsize_listview_item_friend_right_horizontal;

		public static final int rel_spa_textsize_dialog_yesno; 
		public static final int rel_spa_textsize_dialog_yesno_buttons_text;
		public static final int rel_spa_textsize_dialog_yesno_buttons_half;
		public static final int rel_spa_textsize_dialog_yesno_buttons_horizontalouter;

		public static final int rel_spa_textsize_dialog_yesno_buttons_settings;
		
		public static final int rel_spa_textsize_dialog_yes_button_text;
		public static final int rel_spa_textsize_dialog_yes_button_button;
		
		public static final int rel_spa_textsize_dialog_okay_button_text;
		
		public static final int rel_spa_textsize_dialog_textinput_button_text;
		
		public static final int rel_spa_textsize_dialog_offerwallselect_between = 2131362099;
		
		public static final int rel_spa_textsize_dialog_tutorial_button_horizontal;
		public static final int rel_spa_textsize_dialog_tutorial_button_text;

		public static final int rel_spa_textsize_dialog_tutorial_buttons_settings = 2131361907;
		
		public static final int rel_spa_textsize_dialog_popup_closebutton_close_relative_horizontal;
		public static final int rel_spa_textsize_dialog_popup_closebutton_close_relative_vertical;
		
		public static final int rel_spa_textsize_lowerhud_teaser_outer_horizonal;
		public static final int rel_spa_textsize_lowerhud_teaser_outer_vertical;
		public static final int rel_spa_textsize_lowerhud_teaser_inner_vertical;

		public static final int rel_spa_screen_mainmenu_vertical;
		
		public static final int rel_spa_textsize_popup_editfish_happy_face;
		public static final int rel_spa_textsize_popup_editfish_progress_vertical;
		
		public static final int rel_spa_textsize_popup_getmoney_referral_large;
		public static final int rel_spa_textsize_popup_getmoney_referral_outer;
		public static final int rel_spa_textsize_popup_getmoney_referral_small;
		
		public static final int rel_spa_textsize_popup_settings_large;
		public static final int rel_spa_textsize_popup_settings_outer;
		public static final int rel_spa_textsize_popup_settings_small;
		
		public static final int rel_spa_screen_dialog_yes_partial_outer;
		public static final int rel_spa_screen_dialog_tutorial_partial_outer;
		public static final int rel_spa_control_buttonyellowlong_top_button; 
		public static final int rel_spa_control_buttonyellowlong_left_shadow; 
		public static final int rel_spa_control_buttonyellowlong_top_stars; 
		public static final int rel_spa_control_buttonyellowlong_left_stars; 
		public static final int rel_spa_textsize_buttoncustom;
		public static final int rel_spa_control_buttonmenu_top_button;
		public static final int rel_spa_control_buttonmenu_left_button;
		public static final int rel_spa_control_buttonmenu_badge_horizontal;
		public static final int rel_spa_control_buttonmenu_badge_vertical;

		public static final int rel_spa_control_buttonyellowround_top_button;
		public static final int rel_spa_control_buttonyellowround_left_button;
		public static final int rel_spa_control_buttonyellowround_left_shadow = 2131361890;
		public static final int rel_spa_control_buttonyellowround_top_stars;
		public static final int rel_spa_control_buttonyellowround_left_stars;
		
		public static final int rel_spa_control_thumbcircle_lefttop;
		public static final int rel_spa_screen_progress_text_left;
			
		public static final int rel_spa_screen_upper_hud_left_xp_left;
		public static final int rel_spa_screen_upper_hud_left_xp_right;
		public static final int rel_spa_screen_upper_hud_left_xpindicator_left;
		public static final int rel_spa_screen_upper_hud_left_xpindicator_right;
		public static final int rel_spa_screen_upper_hud_left_level_left;
		public static final int rel_spa_screen_upper_hud_right_fish_left;
		public static final int rel_spa_screen_upper_hud_right_items_left;
		public static final int rel_spa_screen_upper_hud_right_coins_left;
		public static final int rel_spa_screen_upper_hud_right_coinsicon_left;
		public static final int rel_spa_screen_upper_hud_right_cowries_left;
		public static final int rel_spa_screen_upper_hud_middle_top;
		public static final int rel_spa_screen_upper_hud_middle_name_bottom;
		public static final int rel_spa_screen_upper_hud_middle_left;
		public static final int rel_spa_screen_upper_hud_middle_right;
		
		public static final int rel_spa_control_thumb_bubbles_top;
		public static final int rel_spa_control_thumb_bubbles_left;
		public static final int rel_spa_screen_upper_hud_right_items_right;
		public static final int rel_spa_screen_upper_hud_right_coins_left_includingiconleft;

		public static final int rel_spa_screen_happyface_mouth_width;

		public static final int rel_spa_control_settings_stars_bubbles_outer;
		public static final int rel_spa_screen_settings_vertical_inner;

		public static final int rel_spa_control_achievements_buttons_vertical;
		
		public static final int rel_spa_control_tab_button_blue_bottom;
		public static final int rel_spa_control_tab_button_blue_top_due_to_toggle; 
		public static final int rel_spa_control_tab_button_blue_right_toggle;
				
		public static final int rel_spa_textsize_coinscollect_additional_above; 
		public static final int rel_spa_textsize_coinscollect_title_below; 

		public static final int rel_spa_control_buttonyellowlong_left_extra = 2131361886; 
		public static final int rel_spa_control_buttonyellowround_left_extra = 2131361892; 
		
		public static final int rel_spa_control_buttonhelp_top_stars; 
		public static final int rel_spa_control_buttonhelp_left_stars; 
		
		public static final int rel_spa_textsize_settings_button_inner; 
		public static final int rel_spa_textsize_settings_text_control_between;
		public static final int rel_spa_screen_popup_partial_outer;
		
		public static final int rel_spa_screen_imageview_withtextandimage_image2_right;
		public static final int rel_spa_textsize_setting_selector_horizontal;
		public static final int rel_spa_textsize_setting_selector_vertical;

		public static final int rel_width_screen_popup_help_webview;
		public static final int rel_width_screen_popup_help_webview_global;
		public static final int rel_height_screen_popup_help_webview = 2131361943; 
	
		public static final int rel_spa_screen_popup_skills_left_right; 
		public static final int rel_spa_control_popupfullscreen_skills_plus_horizontal; 
		public static final int rel_spa_control_popupfullscreen_skills_plus_vertical; 
		public static final int rel_spa_control_popup_skills_text_top_height; 
		public static final int rel_spa_control_popup_skills_light_vertical; 
		public static final int rel_spa_control_popup_skills_bottom; 
		public static final int rel_spa_control_popup_fullscreen_top; 
		public static final int rel_spa_screen_popup_skills_connectors_width;
		
		public static final int rel_spa_screen_coinscollect_background; 
		
		
		public static final int splash_progress_max = 2131361865;
		public static final int upper_hud_left_xpindicator_max = 2131361864;
		public static final int relative_height_fish_bars = 2131361856;
		public static final int relative_size_font_info;
		public static final int relative_width_fish_bars = 2131361855;
		public static final int view_settings_linear_weight_control = 2131361867;
		public static final int view_settings_linear_weight_text = 2131361866;
		public static final int relative_vertical_position_left_bumps = 2131361868;
		public static final int relative_vertical_position_left_creaturesdeco = 2131361869;
		public static final int relative_vertical_position_left_food = 2131361870;
		public static final int relative_vertical_height_left_food;

		public static final int relative_vertical_position_left_autofeed = 2131361872;
		
		public static final int relative_vertical_position_left_food_hours = 2131361871; 
		public static final int relative_vertical_position_coinscollect_coins = 2131362091; 
		public static final int relative_vertical_position_coinscollect_time = 2131362092; 
		
		public static final int relative_width_left_food_hours;
		
		public static final int relative_vertical_tabblue_toggle_text = 2131361874;
		
		public static final int relative_vertical_mainmenu = 2131361881;
		
		public static final int weight_splash_text = 2131361875;
		public static final int weight_splash_text_above = 2131361876;
		public static final int weight_splash_text_below = 2131361877;
		public static final int weight_splash_progress = 2131361878;
		public static final int weight_splash_noprogress = 2131361879; 
		
		public static final int spacing_none;
		
		public static final int relative_width_yellow_button_for_min_height; 
		public static final int relative_width_yellow_button_texts_large; 
		public static final int relative_width_yellow_button_for_min_height_large; 
		public static final int relative_width_tab_button_for_min_height; 
		public static final int relative_width_hud_left_level_texts; 
		public static final int relative_width_tab_button_toggle; 
		public static final int relative_width_tab_button; 
		public static final int relative_width_tab_button_texts; 
		public static final int relative_width_flexiblebutton_texts; 

		public static final int relative_width_hud_left;
		public static final int relative_width_hud_left_for_min_height; 
		public static final int relative_width_hud_left_xp_texts;
		public static final int relative_width_progress_start; 
		public static final int relative_width_progress_bar; 
		public static final int relative_width_progress_end; 
		public static final int relative_width_ingame_lefthud; 
		public static final int relative_width_ingame_lefthud_texts; 
		public static final int relative_width_ingame_righthud; 
		public static final int relative_width_ingame_righthud_texts; 
		public static final int relative_width_yellow_button; 
		public static final int relative_width_yellow_button_texts; 
		public static final int relative_width_yellow_button_shadow; 
		public static final int relative_width_yellow_button_stars; 
		
		public static final int relative_width_menubutton; 
		public static final int relative_width_menubutton_for_min_height; 
		public static final int relative_width_progress_back; 
		public static final int relative_width_progress_back_for_min_height;
		public static final int relative_width_progress_back_for_text_size; 
		public static final int relative_width_tutorialhand; 
		public static final int relative_width_splash_text; 
		
		public static final int relative_width_plus_add_money; 
		public static final int relative_width_icon_xp;
		public static final int relative_width_icon_item; 
		public static final int relative_width_icon_done; 
		public static final int relative_width_icon_pencil; 
		public static final int relative_width_icon_fish; 
		public static final int relative_width_icon_cowry;
		public static final int relative_width_icon_coin; 
		public static final int relative_width_icon_piggy;
		
		public static final int relative_width_icon_camera;
		
		public static final int relative_width_icon_opener;
		
		public static final int relative_width_button_fish; 
		public static final int relative_width_button_food; 
		public static final int relative_width_button_deco; 
		public static final int relative_width_button_autofeed; 
		public static final int relative_width_button_ground; 
		public static final int relative_width_button_help; 
		public static final int relative_width_three_bubbles; 
		public static final int relative_width_skillonoff; 
		public static final int relative_width_thumb_circle; 
		
		public static final int relative_height_splash_text; 
		public static final int relative_width_button_yellowround; 
		public static final int relative_width_menubutton_shadow; 
		public static final int relative_width_menubutton_text; 
		public static final int relative_width_leaderboards_button; 
		public static final int relative_width_achievements_button; 
		public static final int relative_width_achievements_leaderboards_button; 
		public static final int relative_width_popup_title; 
		public static final int relative_width_popupline; 
		
		public static final int relative_width_hud_right; 
		public static final int relative_width_hud_right_coins_texts; 
		public static final int relative_width_hud_right_cowries_texts;
		public static final int relative_width_hud_right_fish_texts;
		public static final int relative_width_hud_right_items_texts; 
		public static final int relative_width_hud_middle_mode;
		public static final int relative_width_breed_back; 
		public static final int relative_width_breed_select; 
		public static final int relative_width_offerwall_fyber; 
		public static final int relative_width_offerwall_pollfish; 
		public static final int relative_width_offerwall_supersonic; 
		public static final int relative_width_offerwall_woobi; 
		
		public static final int relative_width_collectioncell; 
		
		public static final int relative_width_listview_item_new; 
		
		public static final int relative_width_yesnobutton; 
		public static final int relative_width_yesnobutton_texts;
		
		public static final int relative_width_blue_button;
		public static final int relative_width_blue_button_texts;
		
		public static final int relative_width_listview_item_thumbmask_and_thumbs_for_bitmaps;
		public static final int relative_width_listview_item_thumbback; 
		public static final int relative_width_listview_item_moveupdown; 
		public static final int relative_width_listview_item_badge; 
		public static final int relative_width_listview_item_right;
		public static final int relative_width_listview_item_left;
		
	}
}
