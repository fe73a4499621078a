/*
 * Help topics, each mapped by getHelpRes to a raw HTML resource id; TankMode picks from
 * selectTank, selectTankFriends and publishTank.
 */
package com.ralmeto.android.fishfarm2.ui.screens;

import com.ralmeto.android.fishfarm2.R;

public enum HelpPage {
	editCreature, settings, selectTank, shop, achievements, collections, breed, selectCreature, friends, selectTankFriends, gifts, publishTank, getMoney, skills, addons, giftable, advancedSettings, getMoneySale;
	
	/**
	 * Each case returns directly, so no case falls through into the next one.
	 */
	public int getHelpRes() {
		switch(this) {
			case editCreature:
				return R.raw.html_help_editfish;
			case settings:
				return R.raw.html_help_settings;
			case selectTank:
				return R.raw.html_help_selecttank;
			case shop:
				return R.raw.html_help_shop;
			case achievements:
				return R.raw.html_help_achievements;
			case collections:
				return R.raw.html_help_collections;
			case breed:
				return R.raw.html_help_breed;
			case selectCreature:
				return R.raw.html_help_selectfish;
			case friends:
				return R.raw.html_help_friends;
			case selectTankFriends:
				return R.raw.html_help_selecttank_friends;
			case gifts:
				return R.raw.html_help_gifts;
			case publishTank:
				return R.raw.html_help_publishtank;
			case getMoney:
				return R.raw.html_help_getmoney;
			case skills:
				return R.raw.html_help_skills;
			case addons:
				return R.raw.html_help_addons;
			case giftable:
				return R.raw.html_help_giftable;
			case advancedSettings:
				return R.raw.html_help_advancedsettings;		
			case getMoneySale:
				return R.raw.html_help_getmoney_sale;
		}
		// Every current constant returns inside the switch, so this empty page is reached only by
		// a constant added without its own case.
		return R.raw.html_help_empty;
	}
}
