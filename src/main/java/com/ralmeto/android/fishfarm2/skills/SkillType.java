/*
 * Lists the game's skills and builds the display data for each one: a short code, arrays of
 * headline, description and current-state texts, an optional value text and a button kind. Every
 * text is looked up again on each call through the injector's state holder, with placeholder
 * values written inline, so nothing is cached. Multi-level skills give four entries per array.
 * Single-level skills give one. convertSkillToCowry gives one headline and no descriptions, and
 * gets its value text from the game's skill state instead. Callers pick entries by index, so array
 * lengths and order must stay in step across the three text methods.
 */
package com.ralmeto.android.fishfarm2.skills;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;

/**
 * Holds eighteen constants. Twelve of them (greaterTank, moreTanks, refunds, betterFoodPrice,
 * fasterGrowth, fasterEggs, salesPrice, breedPrice, moreCowry, reduceGiftWaitTime,
 * reduceTimeBetweenBreed, moreXP) get four-entry text arrays. Five (zoom, xBreeder, seeEggResult,
 * freshwater, moreCoinsCollect) get one entry in each array. A new constant needs a case in every
 * switch below, or it falls through to the empty defaults.
 */
public enum SkillType {
	greaterTank,
	moreTanks,
	zoom,
	refunds,
	betterFoodPrice,
	xBreeder,
	fasterGrowth,
	fasterEggs,
	seeEggResult,
	salesPrice,
	breedPrice,
	moreCowry,
	freshwater,
	moreCoinsCollect,
	reduceGiftWaitTime,
	reduceTimeBetweenBreed,
	moreXP,
	/**
	 * The only constant with its own branch in getValueText and getButtonType, and the only one
	 * whose description arrays are empty.
	 */
	convertSkillToCowry;
	
	/**
	 * Maps each constant to a fixed string starting with "SK.". All eighteen codes differ from
	 * each other, so a code identifies exactly one constant.
	 */
	public String getCode() {
		switch(this) {
		case greaterTank:
			return "SK.GT";
		case moreTanks:
			return "SK.MT";
		case zoom:
			return "SK.ZO";
		case refunds:
			return "SK.RF";
		case betterFoodPrice:
			return "SK.BFP";
		case xBreeder:
			return "SK.XB";
		case fasterGrowth:
			return "SK.FG";
		case fasterEggs:
			return "SK.FE";
		case seeEggResult:
			return "SK.SER";
		case salesPrice:
			return "SK.SP";
		case breedPrice:
			return "SK.BP";
		case moreCowry:
			return "SK.MC";
		case freshwater:
			return "SK.FW";
		case moreCoinsCollect:
			return "SK.MCC";
		case reduceGiftWaitTime:
			return "SK.RGWT";
		case reduceTimeBetweenBreed:
			return "SK.RTBB";
		case moreXP:
			return "SK.MX";
		case convertSkillToCowry:
			return "SK.CSC";
		// No current constant reaches this branch. A constant added without its own case would get
		// an empty code here and could not be told apart from other such constants.
		default:
			return "";
		}
	}
	/**
	 * Returns a formatted amount only for convertSkillToCowry; every other constant gets an empty
	 * string. The amount is read live from the game's skill state on each call, so the text
	 * follows any change to that state without needing a refresh here.
	 */
	public String getValueText(final InjectorBase injector) {
		if(this == convertSkillToCowry) {
			// Goes from the injector through the resource loader and the game to the skills
			// object. The injector must already have a loaded game before this method is called.
			CurrencyAmount cowryAmount = injector.getResourceLoader().getGame().getSkills().getConvertSkillToCowryAmount();
			// A zero or negative amount gives an empty string instead of formatted text. For
			// example, an amount of 0 skips UiTextFormatter and returns "", while an amount of 5
			// is passed on to convertSkillText.
			if(cowryAmount.getAmount() > 0l) {
				return UiTextFormatter.convertSkillText(injector, cowryAmount);
			}
			else {
				return "";
			}
		}
		else {
			return "";
		}
	}
	/**
	 * Builds the headline texts for the skill's levels. Entry i belongs to level i+1 in the
	 * four-entry cases, and the placeholder values are fixed here rather than taken from game
	 * state. Each call creates a new array.
	 */
	public String[] getHeadlines(final InjectorBase injector) {
		switch(this) {
		case greaterTank:
			// The four greaterTank headlines pass 1, 2, 3 and 4 into the same format string.
			return new String[] {injector.getStateHolder().getString(R.string.skill_greaterTanks_headline, new Object[] {1}),
								 injector.getStateHolder().getString(R.string.skill_greaterTanks_headline, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_greaterTanks_headline, new Object[] {3}),
								 injector.getStateHolder().getString(R.string.skill_greaterTanks_headline, new Object[] {4})
								}; 
		case moreTanks:
			// These headline values (4, 8, 12, 16) are one step behind the moreTanks description
			// values (8 to 20). They match the moreTanks current-description values instead.
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreTanks_headline, new Object[] {4}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_headline, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_headline, new Object[] {12}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_headline, new Object[] {16})
								}; 
		case zoom:
			// Single-level skills such as zoom use a string with no arguments and give a
			// one-element array.
			return new String[] {injector.getStateHolder().getString(R.string.skill_zoom_headline)}; 
		case refunds:
			// The refunds headlines pass level numbers 1 to 4. The refunds descriptions pass
			// percentages 60 to 90 instead.
			return new String[] {injector.getStateHolder().getString(R.string.skill_refunds_headline, new Object[] {1}),
								 injector.getStateHolder().getString(R.string.skill_refunds_headline, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_refunds_headline, new Object[] {3}),
								 injector.getStateHolder().getString(R.string.skill_refunds_headline, new Object[] {4})
								};
		case betterFoodPrice:
			// The betterFoodPrice headlines rise (20, 40, 60, 80) while its descriptions fall (8,
			// 6, 4, 2), so the two arrays use different units for the same level.
			return new String[] {injector.getStateHolder().getString(R.string.skill_betterFoodPrice_headline, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_headline, new Object[] {40}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_headline, new Object[] {60}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_headline, new Object[] {80})
								};
		case xBreeder:
			return new String[] {injector.getStateHolder().getString(R.string.skill_xBreeder_headline)}; 
		case fasterGrowth:
			return new String[] {injector.getStateHolder().getString(R.string.skill_fasterGrowth_headline, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_headline, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_headline, new Object[] {15}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_headline, new Object[] {20})
								}; 
		case fasterEggs:
			return new String[] {injector.getStateHolder().getString(R.string.skill_fasterEggs_headline, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_headline, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_headline, new Object[] {15}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_headline, new Object[] {20})
								};
		case seeEggResult:
			return new String[] {injector.getStateHolder().getString(R.string.skill_seeEggResult_headline)}; 
		case salesPrice:
			return new String[] {injector.getStateHolder().getString(R.string.skill_salesPrice_headline, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_headline, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_headline, new Object[] {30}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_headline, new Object[] {40})
								}; 
		case breedPrice:
			return new String[] {injector.getStateHolder().getString(R.string.skill_breedPrice_headline, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_headline, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_headline, new Object[] {15}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_headline, new Object[] {20})
								}; 
		case moreCowry:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreCowry_headline, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_headline, new Object[] {4}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_headline, new Object[] {6}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_headline, new Object[] {8})
								}; 
		case freshwater:
			return new String[] {injector.getStateHolder().getString(R.string.skill_freshwater_headline)}; 
		case moreCoinsCollect:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreCoinsCollect_headline)}; 
		case reduceGiftWaitTime:
			// The reduceGiftWaitTime headlines use level numbers 1 to 4. Its description values go
			// down from 10 to 4.
			return new String[] {injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_headline, new Object[] {1}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_headline, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_headline, new Object[] {3}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_headline, new Object[] {4})
								};
		case reduceTimeBetweenBreed:
			return new String[] {injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_headline, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_headline, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_headline, new Object[] {30}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_headline, new Object[] {40})
								};
		case moreXP:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreXP_headline, new Object[] {1}),
								 injector.getStateHolder().getString(R.string.skill_moreXP_headline, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_moreXP_headline, new Object[] {3}),
								 injector.getStateHolder().getString(R.string.skill_moreXP_headline, new Object[] {4})
								}; 
		case convertSkillToCowry:
			// convertSkillToCowry has one headline but no descriptions, so its headline array is
			// longer than its description arrays.
			return new String[] {injector.getStateHolder().getString(R.string.skill_convertSkillToCowry_headline)}; 
		default:
			// No current constant reaches this branch. It returns the static array from
			// SignatureChecker, which is the same object on every call, not a new array.
			return SignatureChecker.emptyStringArray;
		}
	}
	/**
	 * Builds the texts for the skill's levels, one per level in the four-entry cases. Entry i's
	 * value is the same as entry i+1 of getCurrentDescriptions. For moreTanks, description[0] is 8
	 * and currentDescription[1] is 8.
	 */
	public String[] getDescriptions(final InjectorBase injector) { 
		switch(this) {
		case greaterTank:
			// getQuantityString gets the same number as the plural quantity and as the format
			// argument. Android uses the quantity to pick the plural form and the argument to fill
			// the placeholder. With 1 it picks the form for one; with 2 to 4 the form depends on
			// the locale's plural rules.
			return new String[] {injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_description, 1, new Object[] {1}),
					 			 injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_description, 2, new Object[] {2}),
					 			 injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_description, 3, new Object[] {3}),
					 			 injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_description, 4, new Object[] {4})
					}; 
		case moreTanks:
			// moreTanks steps by four per level, from 8 up to 20.
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreTanks_description, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_description, new Object[] {12}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_description, new Object[] {16}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_description, new Object[] {20})
								}; 
		case zoom:
			return new String[] {injector.getStateHolder().getString(R.string.skill_zoom_description)}; 
		case refunds:
			// refunds goes up by ten per level, from 60 to 90.
			return new String[] {injector.getStateHolder().getString(R.string.skill_refunds_description, new Object[] {60}),
								 injector.getStateHolder().getString(R.string.skill_refunds_description, new Object[] {70}),
								 injector.getStateHolder().getString(R.string.skill_refunds_description, new Object[] {80}),
								 injector.getStateHolder().getString(R.string.skill_refunds_description, new Object[] {90})
								}; 
		case betterFoodPrice:
			// The betterFoodPrice values go down, 8, 6, 4 and 2, while the level rises. The first
			// value is two less than the first current value of 10.
			return new String[] {injector.getStateHolder().getString(R.string.skill_betterFoodPrice_description, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_description, new Object[] {6}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_description, new Object[] {4}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_description, new Object[] {2})
								}; 
		case xBreeder:
			return new String[] {injector.getStateHolder().getString(R.string.skill_xBreeder_description)}; 
		case fasterGrowth:
			return new String[] {injector.getStateHolder().getString(R.string.skill_fasterGrowth_description, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_description, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_description, new Object[] {15}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_description, new Object[] {20})
								};
		case fasterEggs:
			return new String[] {injector.getStateHolder().getString(R.string.skill_fasterEggs_description, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_description, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_description, new Object[] {15}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_description, new Object[] {20})
								}; 
		case seeEggResult:
			return new String[] {injector.getStateHolder().getString(R.string.skill_seeEggResult_description)};
		case salesPrice:
			return new String[] {injector.getStateHolder().getString(R.string.skill_salesPrice_description, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_description, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_description, new Object[] {30}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_description, new Object[] {40})
								}; 
		case breedPrice:
			return new String[] {injector.getStateHolder().getString(R.string.skill_breedPrice_description, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_description, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_description, new Object[] {15}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_description, new Object[] {20})
								}; 
		case moreCowry:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreCowry_description, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_description, new Object[] {4}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_description, new Object[] {6}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_description, new Object[] {8})
								}; 
		case freshwater:
			return new String[] {injector.getStateHolder().getString(R.string.skill_freshwater_description)};
		case moreCoinsCollect:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreCoinsCollect_description)}; 
		case reduceGiftWaitTime:
			// reduceGiftWaitTime goes down by two per level, 10 to 4. Its current texts start two
			// higher, at 12.
			return new String[] {injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_description, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_description, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_description, new Object[] {6}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_description, new Object[] {4})
								};
		case reduceTimeBetweenBreed:
			return new String[] {injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_description, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_description, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_description, new Object[] {30}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_description, new Object[] {40})
								};
		case moreXP:
			// Like greaterTank, moreXP uses a plural resource with the same number as both
			// quantity and argument, 1 to 4.
			return new String[] {injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_description, 1, new Object[] {1}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_description, 2, new Object[] {2}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_description, 3, new Object[] {3}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_description, 4, new Object[] {4})
								}; 
		// Has no descriptions. Code that reads index 0 of this array must check its length first,
		// or it throws for this constant.
		case convertSkillToCowry:
			return SignatureChecker.emptyStringArray; 
		default:
			return SignatureChecker.emptyStringArray;
		}
	}
	/**
	 * Builds the state texts for the skill's levels. For most four-level skills, entry 0 uses its
	 * own string with no arguments. Entries 1 to 3 use a second format string filled with the
	 * values that getDescriptions gives at indexes 0 to 2.
	 */
	public String[] getCurrentDescriptions(final InjectorBase injector) {
		switch(this) {
		case greaterTank:
			// Entry 0 uses a separate string without arguments. Entries 1 to 3 use plural forms
			// with 1, 2 and 3, the same as greaterTank description indexes 0 to 2.
			return new String[] {injector.getStateHolder().getString(R.string.skill_greaterTanks_currentDescription_1),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_currentDescription_234, 1, new Object[] {1}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_currentDescription_234, 2, new Object[] {2}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_greaterTanks_currentDescription_234, 3, new Object[] {3})
								}; 
		case moreTanks:
			// moreTanks has no separate first string; all four entries share one format with 4, 8,
			// 12 and 16. Entry 0's value 4 therefore has no matching description entry.
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreTanks_currentDescription, new Object[] {4}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_currentDescription, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_currentDescription, new Object[] {12}),
								 injector.getStateHolder().getString(R.string.skill_moreTanks_currentDescription, new Object[] {16})
							    }; 
		case zoom:
			return new String[] {injector.getStateHolder().getString(R.string.skill_zoom_currentDescription)}; 
		case refunds:
			// refunds also has no separate first string. 50 is the value before the first
			// description value, 60, and the later entries repeat 60 to 80.
			return new String[] {injector.getStateHolder().getString(R.string.skill_refunds_currentDescription, new Object[] {50}),
								 injector.getStateHolder().getString(R.string.skill_refunds_currentDescription, new Object[] {60}),
								 injector.getStateHolder().getString(R.string.skill_refunds_currentDescription, new Object[] {70}),
								 injector.getStateHolder().getString(R.string.skill_refunds_currentDescription, new Object[] {80})
								}; 
		case betterFoodPrice:
			// betterFoodPrice starts at 10 and falls by two, so each value sits one step ahead of
			// the description at the same index (10 against 8).
			return new String[] {injector.getStateHolder().getString(R.string.skill_betterFoodPrice_currentDescription, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_currentDescription, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_currentDescription, new Object[] {6}),
								 injector.getStateHolder().getString(R.string.skill_betterFoodPrice_currentDescription, new Object[] {4})
								}; 
		case xBreeder:
			return new String[] {injector.getStateHolder().getString(R.string.skill_xBreeder_currentDescription)}; 
		case fasterGrowth:
			// fasterGrowth and fasterEggs use a separate first string, then 5, 10 and 15 from
			// their description indexes 0 to 2. The highest value, 20, shows only in the
			// descriptions.
			return new String[] {injector.getStateHolder().getString(R.string.skill_fasterGrowth_currentDescription_1),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_currentDescription_234, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_currentDescription_234, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_fasterGrowth_currentDescription_234, new Object[] {15})
								};
		case fasterEggs:
			return new String[] {injector.getStateHolder().getString(R.string.skill_fasterEggs_currentDescription_1),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_currentDescription_234, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_currentDescription_234, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_fasterEggs_currentDescription_234, new Object[] {15})
								}; 
		case seeEggResult:
			return new String[] {injector.getStateHolder().getString(R.string.skill_seeEggResult_currentDescription)}; 
		case salesPrice:
			return new String[] {injector.getStateHolder().getString(R.string.skill_salesPrice_currentDescription_1),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_currentDescription_234, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_currentDescription_234, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_salesPrice_currentDescription_234, new Object[] {30})
								}; 
		case breedPrice:
			// The comma after the last element is allowed in Java array initializers and adds no
			// element, so this array still has four entries.
			return new String[] {injector.getStateHolder().getString(R.string.skill_breedPrice_currentDescription_1),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_currentDescription_234, new Object[] {5}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_currentDescription_234, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_breedPrice_currentDescription_234, new Object[] {15}),
								}; 
		case moreCowry:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreCowry_currentDescription_1),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_currentDescription_234, new Object[] {2}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_currentDescription_234, new Object[] {4}),
								 injector.getStateHolder().getString(R.string.skill_moreCowry_currentDescription_234, new Object[] {6})
								}; 
		case freshwater:
			return new String[] {injector.getStateHolder().getString(R.string.skill_freshwater_currentDescription)}; 
		case moreCoinsCollect:
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreCoinsCollect_currentDescription)}; 
		case reduceGiftWaitTime:
			// reduceGiftWaitTime shares one format across all four entries, with 12, 10, 8 and 6.
			// Each value is two more than the description at the same index.
			return new String[] {injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_currentDescription, new Object[] {12}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_currentDescription, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_currentDescription, new Object[] {8}),
								 injector.getStateHolder().getString(R.string.skill_reduceGiftWaitTime_currentDescription, new Object[] {6})
								};
		case reduceTimeBetweenBreed:
			return new String[] {injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_currentDescription_1),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_currentDescription_234, new Object[] {10}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_currentDescription_234, new Object[] {20}),
								 injector.getStateHolder().getString(R.string.skill_reduceTimeBetweenBreed_currentDescription_234, new Object[] {30})
								};
		case moreXP:
			// moreXP mixes kinds: entry 0 is a plain string, while entries 1 to 3 are plural forms
			// with quantities 1, 2 and 3.
			return new String[] {injector.getStateHolder().getString(R.string.skill_moreXP_currentDescription_1),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_currentDescription_234, 1, new Object[] {1}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_currentDescription_234, 2, new Object[] {2}),
								 injector.getStateHolder().getQuantityString(R.plurals.skill_moreXP_currentDescription_234, 3, new Object[] {3})
							   }; 
		case convertSkillToCowry:
			// Empty, as in getDescriptions, so both description arrays stay the same length (zero)
			// for this constant.
			return SignatureChecker.emptyStringArray; 
		default:
			return SignatureChecker.emptyStringArray;
		}
	}
	/**
	 * Returns the refresh button kind only for convertSkillToCowry; every other constant,
	 * including ones added later, gets the add kind.
	 */
	public ButtonYellowRound.Kind getButtonType() {
		if(this == convertSkillToCowry) {
			return ButtonYellowRound.Kind.refresh;
		}
		else {
			return ButtonYellowRound.Kind.add;
		}
	}
}
