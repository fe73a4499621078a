/*
 * Turns game values into the localized strings shown by the UI, reading string and plural
 * resources through injector.getStateHolder() and filling their placeholders with counts, amounts,
 * names and times. The class has no fields and only static methods, so calls need no setup and can
 * come in any order. Several methods build on each other. currencyText supplies the price phrase
 * for purchase, sale, breeding, refund and reward texts. errorSuffixText is appended to failure
 * messages when a debug or detail flag is set. joinEnumerationText chains optional parts with the
 * separator resource. formatDateTime renders TimeValues with the default locale's date-time
 * format.
 */
package com.ralmeto.android.fishfarm2.ui.text2;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.achievement.AchievementReward;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.PublishState;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.offerwall.OfferwallController;
import com.ralmeto.android.fishfarm2.breeding2.Genome;
import com.ralmeto.android.fishfarm2.gift.Gift;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.fish.FoodState;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.friends.FriendList;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.ToggleState;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureStatus;
import com.ralmeto.android.fishfarm2.ui.listview.creaturestore.CreatureDescription;
import com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange.ExchangeOffer;
import com.ralmeto.android.fishfarm2.ui.listview.tank.TankListItem;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;

public class UiTextFormatter {

	/**
	 * Puts the level number into the left status-bar template; levelLabelText uses a different
	 * resource for the same kind of number.
	 */
	public static String levelText(InjectorBase injector, int level) {
		return injector.getStateHolder().getString(R.string.upper_status_left_level, level);
	}

	/**
	 * Caps the shown experience at 9999999 (seven nines). Above that, the separate max template is
	 * filled with the cap, so 12345678 xp shows as the max template with 9999999. A value of
	 * exactly 9999999 still goes through the normal template.
	 */
	public static String xpText(InjectorBase injector, long xp) {
		if (xp > 9999999L) {
			return injector.getStateHolder().getString(R.string.upper_status_left_xp_max, 9999999L);
		} else {
			return injector.getStateHolder().getString(R.string.upper_status_left_xp, xp);
		}
	}

	/**
	 * Coins are capped at 999999, one digit fewer than experience. 1000000 coins take the max
	 * template with 999999, and awardPairText uses the same threshold to decide when to write out
	 * the full amounts.
	 */
	public static String coinsText(InjectorBase injector, long coins) {
		if (coins > 999999L) {
			return injector.getStateHolder().getString(R.string.upper_status_right_coins_max, 999999);
		} else {
			return injector.getStateHolder().getString(R.string.upper_status_right_coins, coins);
		}
	}

	/**
	 * Same cap and branching as coinsText, applied to cowries with their own pair of templates.
	 */
	public static String cowriesText(InjectorBase injector, long cowries) {
		if (cowries > 999999L) {
			return injector.getStateHolder().getString(R.string.upper_status_right_cowries_max, 999999);
		} else {
			return injector.getStateHolder().getString(R.string.upper_status_right_cowries, cowries);
		}
	}

	/**
	 * Fills the fish counter with the current count and the adult limit, in that order. No cap or
	 * comparison is applied, so a count above maxAdults is shown as it is.
	 */
	public static String fishCountText(InjectorBase injector, int fishCount,
			int maxAdults) {
		return injector.getStateHolder().getString(R.string.upper_status_right_fish, fishCount, maxAdults);
	}

	/**
	 * Only edit, popup, feed and knock have a middle status label. Any other mode yields the
	 * R.string.empty resource instead of an exception, while a null mode throws
	 * NullPointerException at the switch.
	 */
	public static String middleStatusText(InjectorBase injector, ScreenMode screenMode) {
		switch (screenMode) {
		case edit:
			return injector.getStateHolder().getString(R.string.upper_status_middle_edit);
		case popup:
			return injector.getStateHolder().getString(R.string.upper_status_middle_popup);
		case feed:
			return injector.getStateHolder().getString(R.string.upper_status_middle_feed);
		case knock:
			return injector.getStateHolder().getString(R.string.upper_status_middle_knock);
		default:
			return injector.getStateHolder().getString(R.string.empty);
		}
	}

	/**
	 * The number in the hours template comes from the tier's capacity(), so changing a tier's
	 * capacity changes this text with no other edit.
	 */
	public static String editFoodHoursText(InjectorBase injector, 
			final SubscriptionTier subscriptionTier) {
		return injector.getStateHolder().getString(R.string.upper_left_edit_food_hours, subscriptionTier.capacity()); 
	}

	/**
	 * Reads the tier's price via currency(injector). A cost of exactly zero selects the separate
	 * no-cost text. Any other value goes into the cost template as a raw number, not through
	 * currencyText, so it gets no plural form or currency name.
	 */
	public static String editFoodCostText(InjectorBase injector, 
			final SubscriptionTier subscriptionTier) {
		long foodCosts = subscriptionTier.currency(injector).getAmount();
		if (foodCosts == 0)	{
			return injector.getStateHolder().getString(R.string.upper_left_edit_food_cost_none);
		} else {
			return injector.getStateHolder().getString(R.string.upper_left_edit_food_cost, foodCosts);
		}
	} 

	/**
	 * The label names the action the toggle would perform rather than the current state. Hidden
	 * panels return the show text, and any other value returns the hide text.
	 */
	public static String panelVisibilityToggleText(InjectorBase injector, PanelVisibility panelVisibility) {
		if (panelVisibility == PanelVisibility.hide) {
			return injector.getStateHolder().getString(R.string.upper_left_edit_creaturesdeco_show);
		} else {
			return injector.getStateHolder().getString(R.string.upper_left_edit_creaturesdeco_hide);
		}
	}

	/**
	 * Same inversion as panelVisibilityToggleText, keyed on VisibilityState; both methods share
	 * the same two resources, so rewording one changes both.
	 */
	public static String visibilityToggleText(InjectorBase injector, VisibilityState visibilityState) {
		if (visibilityState == VisibilityState.hide) {
			return injector.getStateHolder().getString(R.string.upper_left_edit_creaturesdeco_show);
		} else {
			return injector.getStateHolder().getString(R.string.upper_left_edit_creaturesdeco_hide);
		}
	}

	/**
	 * Separate from levelText: this uses the plain level resource rather than the status-bar
	 * template.
	 */
	public static String levelLabelText(InjectorBase injector, int level) {
		return injector.getStateHolder().getString(R.string.level, level);
	}

	/**
	 * WaterType.getLabelRes picks one label resource for the whole set, so combined abilities map
	 * to a single label and not a joined list. Single types reach this method wrapped in
	 * EnumSet.of, as convertSuccessText and removeIncompatibleText do.
	 */
	public static String tankAbilitiesText(InjectorBase injector, EnumSet<WaterType> tankAbilities) {
		return injector.getStateHolder().getString(WaterType.getLabelRes(tankAbilities));
	}

	/**
	 * Uses the modes.WaterType enum, which is a different type from the aquarium.WaterType
	 * imported for tank abilities. Salt and fresh have their own filter labels, and any other
	 * value falls back to the universal label.
	 */
	public static String shopFilterText(InjectorBase injector, com.ralmeto.android.fishfarm2.modes.WaterType waterType) {
		switch (waterType) {
		case salt:
			return injector.getStateHolder().getString(R.string.shopfilter_salt);
		case fresh:
			return injector.getStateHolder().getString(R.string.shopfilter_fresh);
		default:
			return injector.getStateHolder().getString(R.string.shopfilter_universal);
		}
	}

	/**
	 * The label resource id comes from the size itself, so adding a size needs no change here.
	 */
	public static String tankSizeText(InjectorBase injector, TankSize tankSize) {
		return injector.getStateHolder().getString(tankSize.getLabelRes());
	}

	/**
	 * In editable mode the item count is shown against getCapacityFor(injector). In view-only mode
	 * the capacity is left out and a one-argument template is used instead.
	 */
	public static String tankCreatureCountText(InjectorBase injector, TankListItem tankListItem, TankMode tankMode) {
		if (tankMode.isEditable()) {
			return injector.getStateHolder().getString(R.string.tank_creaturecount, tankListItem.getItemCount(), tankListItem.getCapacityFor(injector));
		} else {
			return injector.getStateHolder().getString(R.string.tank_creaturecount_view_only, tankListItem.getItemCount());
		}
	}
	
	/**
	 * Differs from tankCreatureCountText in its numbers: it shows getTankCount against the plain
	 * getCapacity(), which takes no injector.
	 */
	public static String tankItemCountText(InjectorBase injector, TankListItem tankListItem, TankMode tankMode) {
		if (tankMode.isEditable()) {
			return injector.getStateHolder().getString(R.string.tank_itemcount, tankListItem.getTankCount(), tankListItem.getCapacity());
		} else {
			return injector.getStateHolder().getString(R.string.tank_itemcount_view_only, tankListItem.getTankCount());
		}		
	}

	/**
	 * Picks one of three templates from the level, used as the hour count, and the remaining
	 * minutes. Whole hours is used when the minutes are zero and the hours positive; minutes-only
	 * when the hours are zero and the minutes not; hours-and-minutes otherwise. For example, 2 and
	 * 0 gives the hours plural with quantity 2, 0 and 15 gives the minutes plural with quantity
	 * 15, and 1 and 30 gives the combined template.
	 */
	public static String growsInText(InjectorBase injector, CreatureDescription creatureDescription) {
		if (creatureDescription.getRemainingMinutes() == 0) {
			if (creatureDescription.getLevel() > 0) {
				return injector.getStateHolder().getQuantityString(R.plurals.listview_item_creature_growsin_hours, creatureDescription.getLevel(), creatureDescription.getLevel());
			} else {
				// Reached when both values are zero, so the combined template is filled with 0 and
				// 0.
				return injector.getStateHolder().getString(R.string.listview_item_creature_growsin_hoursminutes, creatureDescription.getLevel(), creatureDescription.getRemainingMinutes());				
			}
		} else {
			if (creatureDescription.getLevel() > 0) {
				return injector.getStateHolder().getString(R.string.listview_item_creature_growsin_hoursminutes, creatureDescription.getLevel(), creatureDescription.getRemainingMinutes());				
			} else {
				return injector.getStateHolder().getQuantityString(R.plurals.listview_item_creature_growsin_minutes, creatureDescription.getRemainingMinutes(), creatureDescription.getRemainingMinutes());				
			}
		}
	}

	/**
	 * The switch returns for the seven listed ranks. Any other value leaves the switch and gets
	 * the R.string.empty resource; a null rank throws NullPointerException at the switch.
	 */
	public static String achievementStageText(InjectorBase injector, Rank achievementStage) {
		switch (achievementStage) {
		case novice:
			return injector.getStateHolder().getString(R.string.achievement_stage_novice);
		case apprentice:
			return injector.getStateHolder().getString(R.string.achievement_stage_apprentice);
		case experienced:
			return injector.getStateHolder().getString(R.string.achievement_stage_experienced);
		case expert:
			return injector.getStateHolder().getString(R.string.achievement_stage_expert);
		case ultimate:
			return injector.getStateHolder().getString(R.string.achievement_stage_ultimate);
		case master:
			return injector.getStateHolder().getString(R.string.achievement_stage_master);
		case grandmaster:
			return injector.getStateHolder().getString(R.string.achievement_stage_grandmaster);
		}
		return injector.getStateHolder().getString(R.string.empty);
	}

	/**
	 * Six achievement types have a label. Any other value continues past the switch to the
	 * R.string.empty resource.
	 */
	public static String achievementTypeText(InjectorBase injector, AchievementType achievementType) {
		switch (achievementType) {
		case breeder:
			return injector.getStateHolder().getString(R.string.achievement_type_breeder);
		case salesman:
			return injector.getStateHolder().getString(R.string.achievement_type_salesman);
		case aquarist:
			return injector.getStateHolder().getString(R.string.achievement_type_aquarist);
		case collector:
			return injector.getStateHolder().getString(R.string.achievement_type_collector);
		case observer:
			return injector.getStateHolder().getString(R.string.achievement_type_observer);
		case customer:
			return injector.getStateHolder().getString(R.string.achievement_type_customer);
		}
		return injector.getStateHolder().getString(R.string.empty);
	}

	/**
	 * Uses the enums' own getLabel methods, not achievementStageText or achievementTypeText. When
	 * both labels are non-empty they go into the two-part template. If either is empty, the
	 * one-part template is used with just the type label, so a rank whose label is empty drops out
	 * of the text.
	 */
	public static String achievementStageTypeText(InjectorBase injector, Rank achievementStage, AchievementType achievementType) {
		String achievementStageText = achievementStage.getLabel(injector);
		String achievementTypeText = achievementType.getLabel(injector);
		if (achievementStageText.length() > 0 && achievementTypeText.length() > 0) {
			return injector.getStateHolder().getString(R.string.achievement_stage_type_listview_2, achievementStageText, achievementTypeText);
		} else {
			return injector.getStateHolder().getString(R.string.achievement_stage_type_listview_1, achievementTypeText);
		}
	}

	/**
	 * Grandmaster is handled as the final stage, so its description uses the post text with the
	 * level reached. Any lower stage describes the goal for the following rank instead.
	 */
	public static String achievementDescriptionText(InjectorBase injector, Rank achievementStageAchieved, AchievementType achievementType, int levelAchieved) {
		String descriptionText = "";
		if (achievementStageAchieved.isGrandmaster()) {
			switch (achievementType) {
			case breeder:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_breeder_description_post);
				break;
			case salesman:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_salesman_description_post);
				break;
			case aquarist:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_aquarist_description_post);
				break;
			case collector:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_collector_description_post);
				break;
			case observer:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_observer_description_post);
				break;
			case customer:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_customer_description_post);
				break;
			default:
				descriptionText = injector.getStateHolder().getString(R.string.empty);
			}
			// String.format fills the post template with levelAchieved, using the default locale.
			// If the resource has no placeholder, the extra argument is ignored.
			return String.format(descriptionText, levelAchieved);
		} else {
			// nextTarget is what getTarget returns for the rank after the achieved one. It serves
			// as the plural quantity for two types, as the placeholder value of the chosen text,
			// and as the goal in the extension line.
			int nextTarget = achievementType.getTarget(achievementStageAchieved.next());
			switch (achievementType) {
			case breeder:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_breeder_description_pre);
				break;
			case salesman:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_salesman_description_pre);
				break;
			case aquarist:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_aquarist_description_pre);
				break;
			case collector:
				// Collector and observer use plural resources with nextTarget as the quantity.
				// Their placeholder is filled by the String.format call after the switch, as for
				// the other types.
				descriptionText = injector.getStateHolder().getQuantityString(R.plurals.achievement_type_collector_description_pre, nextTarget);
				break;
			case observer:
				descriptionText = injector.getStateHolder().getQuantityString(R.plurals.achievement_type_observer_description_pre, nextTarget);
				break;
			case customer:
				descriptionText = injector.getStateHolder().getString(R.string.achievement_type_customer_description_pre);
				break;
			default:
				descriptionText = injector.getStateHolder().getString(R.string.empty);
			}
			// Fills the chosen text with nextTarget, then appends the extension, which receives
			// the next rank's label, the level already reached and the target. For example,
			// aquarist with level 3 and a next target of 5 gives the aquarist pre text formatted
			// with 5, followed by the extension filled with the next rank's label, 3 and 5.
			descriptionText = String.format(descriptionText, nextTarget);
			descriptionText += injector.getStateHolder().getString(R.string.achievement_extension_pre, achievementStageAchieved.next().getLabel(injector), levelAchieved, nextTarget);
			return descriptionText;
		}
	}

	/**
	 * Combines the start of the second parent's short name with the end of the first parent's, in
	 * that order, so swapping the parents gives a different name.
	 */
	public static String genomeFullnameText(InjectorBase injector, Genome genome) {
		return injector.getStateHolder().getString(R.string.genome_fullname, genome.getSecondParent().getShortNameStart(), genome.getFirstParent().getShortNameEnd());
	}

	public static String genomeDetailsText(InjectorBase injector, String genomeName, String genomeDescription) {
		return injector.getStateHolder().getString(R.string.genome_fullname_details, genomeName, genomeDescription);
	}
	
	/**
	 * Both parts arrive already formatted by the caller; this method only places them into the
	 * collections template.
	 */
	public static String collectionsDescriptionText(InjectorBase injector, String populatedZonesText, String collectedThisWeekText) {
		return injector.getStateHolder().getString(R.string.collections_description, populatedZonesText, collectedThisWeekText);
	}

	/**
	 * Six statuses have descriptions, and other values fall through to the R.string.empty
	 * resource. The enum constant alreadyChoosen maps to the alreadyChosen resource.
	 */
	public static String creatureStateText(InjectorBase injector, CreatureStatus creatureStatus) {
		switch (creatureStatus) {
		case alreadyChoosen:
			return injector.getStateHolder().getString(R.string.description_creature_state_alreadyChosen);
		case unhappy:
			return injector.getStateHolder().getString(R.string.description_creature_state_unhappy);
		case ready:
			return injector.getStateHolder().getString(R.string.description_creature_state_Ready);
		case notReady:
			return injector.getStateHolder().getString(R.string.description_creature_state_notReady);
		case tankFull:
			return injector.getStateHolder().getString(R.string.description_creature_state_tankfull);
		case tooSmall:
			return injector.getStateHolder().getString(R.string.description_creature_state_tooSmall);
		}
		return injector.getStateHolder().getString(R.string.empty);
	}

	/**
	 * A negative count selects the wait text instead of a number. Zero and above are printed as
	 * they are, so 0 shows a zero count rather than the wait text.
	 */
	public static String friendTanksPublishedText(InjectorBase injector, int publishedTanks) {
		if (publishedTanks >= 0) {
			return injector.getStateHolder().getString(R.string.listview_item_friend_tankspublished, publishedTanks);
		} else {
			return injector.getStateHolder().getString(R.string.listview_item_friend_tankspublished_wait);
		}
	}

	public static String giftFromText(InjectorBase injector, String friendAlias) {
		return injector.getStateHolder().getString(R.string.listview_item_gift_from, friendAlias);
	}

	/**
	 * The creation time goes through formatDateTime, so a null time prints the zero instant in the
	 * default locale and time zone.
	 */
	public static String giftDateText(InjectorBase injector, TimeValue creationTime) {
		return injector.getStateHolder().getString(R.string.listview_item_gift_date, formatDateTime(creationTime));
	}

	/**
	 * Not published and in progress have fixed texts. Any other status is treated as published and
	 * shows the time from getPublishInfo, formatted by formatDateTime.
	 */
	public static String tankPublishStateText(InjectorBase injector, final PublishState publishState) {
		if (publishState.getPublishStatus() == PublishState.PublishStatus.notPublished) {
			return injector.getStateHolder().getString(R.string.listview_item_tank_notpublished);
		} else if (publishState.getPublishStatus() == PublishState.PublishStatus.publishInProgress) {
			return injector.getStateHolder().getString(R.string.listview_item_tank_publishInProgress);			
		} else {
			return injector.getStateHolder().getString(R.string.listview_item_tank_published_at, formatDateTime(publishState.getPublishInfo()));
		}
	}
	
	/**
	 * notEnoughMoney has no return of its own and falls into default, so it shares the
	 * not-enough-money text with any state not listed here.
	 */
	public static String exchangeAvailabilityText(InjectorBase injector, ExchangeOffer.ExchangeState exchangeState) {
		switch (exchangeState) {
		case available:
			return injector.getStateHolder().getString(R.string.popup_getmoney_exchange_availability_available);
		case enableAddOn:
			return injector.getStateHolder().getString(R.string.popup_getmoney_exchange_availability_enableAddOn);
		case notEnoughMoney:
		default:
			return injector.getStateHolder().getString(R.string.popup_getmoney_exchange_availability_notEnoughMoney);
		}
	}

	/**
	 * The skill point count is inserted raw; no plural resource is used.
	 */
	public static String skillPointsText(InjectorBase injector, int skillPoints) {
		return injector.getStateHolder().getString(R.string.popup_skills_skillpoints, skillPoints);
	}

	/**
	 * Coins and cowries use separate plural resources, and the amount is both the plural quantity
	 * and the value placed in the text. Any type other than coin is formatted as cowries. Most
	 * price texts in this class go through this method, so changing it changes the wording of
	 * purchases, sales, refunds and rewards.
	 */
	public static String currencyText(InjectorBase injector, CurrencyAmount currency) {
		if (currency.getType() == CurrencyType.coin) {
			return injector.getStateHolder().getQuantityString(R.plurals.currency_coins, currency.getAmount(), currency.getAmount());
		} else {
			return injector.getStateHolder().getQuantityString(R.plurals.currency_cowries, currency.getAmount(), currency.getAmount());
		}		
	}

	/**
	 * Also used by rewardMessageText for the experience part of a reward list.
	 */
	public static String experienceText(InjectorBase injector, int experience) {
		return injector.getStateHolder().getString(R.string.experience, experience);
	}

	/**
	 * The price is turned into a phrase by currencyText before it is placed with the item name, so
	 * the dialog template receives ready text, not a number.
	 */
	public static String purchaseText(InjectorBase injector, CurrencyAmount price, String itemName) {
		String priceText = currencyText(injector, price);
		return injector.getStateHolder().getString(R.string.dialog_purchase, priceText, itemName);		
	}

	public static String sellFishText(InjectorBase injector, CurrencyAmount price) {
		String priceText = currencyText(injector, price);
		return injector.getStateHolder().getString(R.string.dialog_sell_fish, priceText);		
	}

	public static String sellDecoText(InjectorBase injector, CurrencyAmount price) {
		String priceText = currencyText(injector, price);
		return injector.getStateHolder().getString(R.string.dialog_sell_deco, priceText);		
	}

	/**
	 * Gift variants of the sell dialogs take no price, unlike sellFishText and sellDecoText.
	 */
	public static String sellFishGiftText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_sell_fish_gift);		
	}

	public static String sellDecoGiftText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_sell_deco_gift);		
	}

	public static String breedText(InjectorBase injector, CurrencyAmount price) {
		String priceText = currencyText(injector, price);
		return injector.getStateHolder().getString(R.string.dialog_breed, priceText);		
	}

	/**
	 * The integer goes into the percentage resource unchanged; values outside 0 to 100 are not
	 * clamped here.
	 */
	public static String percentageText(InjectorBase injector, int percentage) {
		return injector.getStateHolder().getString(R.string.percentage, percentage);		
	}

	/**
	 * Only the waiting state shows a time, formatted with long unit names and the largest unit
	 * with a decimal. Ready and any unlisted readiness return the ready text. remainingWaitTime is
	 * read only in the waiting case.
	 */
	public static String breedStateText(InjectorBase injector, FishReadiness fishReadiness,
			RemainingTime remainingWaitTime) {
		switch (fishReadiness) {
		case notReadyUnhappy: 
			return injector.getStateHolder().getString(R.string.breed_state_unhappy);
		case notReadyWait:
			return remainingWaitTime.format(injector, RemainingTime.UnitStyle.longUnits, RemainingTime.DisplayMode.largestOnlyWithDecimal);
		case notReadyTooSmall:
			return injector.getStateHolder().getString(R.string.breed_state_too_small);
		case ready:
		default:
			return injector.getStateHolder().getString(R.string.breed_state_ready);
		}
	}

	/**
	 * Popup counterpart of breedStateText. It shows no time, and ready or unlisted values give the
	 * R.string.empty resource instead of a ready label.
	 */
	public static String breedStatePopupText(InjectorBase injector, FishReadiness fishReadiness) {
		switch (fishReadiness) {
		case notReadyUnhappy: 
			return injector.getStateHolder().getString(R.string.breed_state_unhappy_popup);
		case notReadyWait:
			return injector.getStateHolder().getString(R.string.breed_state_notready_wait_popup);
		case notReadyTooSmall:
			return injector.getStateHolder().getString(R.string.breed_state_too_small_popup);
		case ready:
		default:
			return injector.getStateHolder().getString(R.string.empty);
		}
	}

	/**
	 * Only noFood has a fixed text. Fed, hungry and unlisted states show the remaining food time
	 * with the largest unit only and no decimal, so remainingFoodTime is dereferenced in those
	 * cases.
	 */
	public static String foodStateText(InjectorBase injector, FoodState foodState, 
			RemainingTime remainingFoodTime) {
		switch (foodState) {
		case noFood:
			return injector.getStateHolder().getString(R.string.food_no_food);
		case fed:			
		case hungry:
		default:
			return remainingFoodTime.format(injector, RemainingTime.UnitStyle.longUnits, RemainingTime.DisplayMode.largestOnly);
		}
	}

	/**
	 * notPlayable returns a literal empty string rather than a resource. Values not listed leave
	 * the switch and get the ready text. The remaining time is read only while waiting.
	 */
	public static String playStateText(InjectorBase injector, CollectState collectState,
			RemainingTime remainingWaitTime) {
		switch (collectState)	{
		case ready:
			return injector.getStateHolder().getString(R.string.play_state_ready);
		case notReadyUnhappy:
			return injector.getStateHolder().getString(R.string.play_state_unhappy);
		case notReadyWait:
			return remainingWaitTime.format(injector, RemainingTime.UnitStyle.longUnits, RemainingTime.DisplayMode.largestOnlyWithDecimal);
		case notPlayable:
			return "";
		}
		return injector.getStateHolder().getString(R.string.play_state_ready);
	}

	/**
	 * Egg and hatched show the time left in the current stage in short units, each in its own
	 * template. Adult shows a fixed text and ignores the time. Unlisted stages are handled like
	 * eggs.
	 */
	public static String sizeText(InjectorBase injector, LifeStage lifeStage,
			RemainingTime remainingLifeStageTime) {
		switch (lifeStage)	{
		case hatched:
			return injector.getStateHolder().getString(R.string.size_hatched, remainingLifeStageTime.format(injector, RemainingTime.UnitStyle.shortUnits, RemainingTime.DisplayMode.largestOnly));
		case adult:
			return injector.getStateHolder().getString(R.string.size_adult);
		case egg:
		default:
			return injector.getStateHolder().getString(R.string.size_egg, remainingLifeStageTime.format(injector, RemainingTime.UnitStyle.shortUnits, RemainingTime.DisplayMode.largestOnly));
		}
	}

	/**
	 * The amount received is shown as a currency phrase inside the enabled headline.
	 */
	public static String convertSkillText(InjectorBase injector, CurrencyAmount receivingCurrencyAmount) {
		return injector.getStateHolder().getString(R.string.skill_convertSkillToCowry_headline_enabled, currencyText(injector, receivingCurrencyAmount));
	}

	/**
	 * Takes the one-character slice at position from the merge-string resource as the enhancement
	 * letter, then puts that letter and the enhancement value into the info template. A position
	 * below zero, or at or past the resource's length, makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String genomeEnhancementText(InjectorBase injector, int position, int enhancement)	{
		String enhancementType = injector.getStateHolder().getString(R.string.genomeInfo_enhancement_mergestring).substring(position, position + 1);
		return injector.getStateHolder().getString(R.string.genomeInfo_enhancement, enhancementType, enhancement);
	}

	public static String growForText(InjectorBase injector, 
			CurrencyAmount currencyAmount) {
		String priceText = currencyText(injector, currencyAmount);
		return injector.getStateHolder().getString(R.string.popup_editfish_grow_for, priceText);		
	}

	/**
	 * Wraps the single type in an EnumSet so the set-based label lookup in tankAbilitiesText can
	 * name it.
	 */
	public static String convertSuccessText(InjectorBase injector, 
			WaterType converted) {
		String convertedText = tankAbilitiesText(injector, EnumSet.of(converted));
		return injector.getStateHolder().getString(R.string.converttank_successful, convertedText);		
	}

	/**
	 * Same wrapping as convertSuccessText, feeding the incompatible type's label into the removal
	 * message.
	 */
	public static String removeIncompatibleText(InjectorBase injector, 
			WaterType incompatible) {
		String incompatibleText = tankAbilitiesText(injector, EnumSet.of(incompatible));
		return injector.getStateHolder().getString(R.string.converttank_removeallincompatible, incompatibleText);		
	}
 
	public static String noFreshwaterSkillText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.converttank_nofreshwaterskill);		
	} 
 
	public static String insufficientFundsText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.insuffucientfunds_text);		
	}
 
	/**
	 * Concatenates two resources directly: the plain insufficient-funds text followed by the
	 * offerwall addition. This method adds no separator between them.
	 */
	public static String insufficientFundsOfferwallText(
			InjectorBase injector) {
		return insufficientFundsText(injector) + injector.getStateHolder().getString(R.string.insuffucientfunds_text_offerwall);		
	}
 
	public static String buyMoneyText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.insuffucientfunds_getmoney_buy);		
	}
 
	public static String freeMoneyText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.insuffucientfunds_getmoney_free);		
	} 

	public static String tankFullNoEggText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_editfish_tankfull_noegg);		
	} 

	public static String fishFullyGrownText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_editfish_fish_already_fully_grown);		
	} 

	/**
	 * Enlarge and buy-tank questions both embed the price as a currencyText phrase.
	 */
	public static String enlargeTankText(InjectorBase injector, 
			CurrencyAmount price) {
		String priceText = currencyText(injector, price);
		return injector.getStateHolder().getString(R.string.enlargetank, priceText);		
	} 

	public static String buyTankQuestionText(InjectorBase injector, 
			CurrencyAmount price) {
		String priceText = currencyText(injector, price);
		return injector.getStateHolder().getString(R.string.buy_newtank_question, priceText);		
	} 

	public static String breedSuccessText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_breed_successful);		
	} 

	public static String noBreederSkillText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.breed_noxbreederskill);		
	} 

	public static String activateBreederSkillText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.breed_noxbreederskill_activate);		
	} 
 
	public static String addonOkayText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.inapppurchase_query_addon_okay);		
	} 

	/**
	 * Appends the error suffix to the given text only when showDebugInfo is set; otherwise the
	 * base text is returned unchanged. The failure texts below repeat this pattern, each with its
	 * own resource as the base.
	 */
	public static String conditionalSuffixText(InjectorBase injector,
			String baseText, String errorMessage, boolean showDebugInfo) {
		return baseText + (showDebugInfo ? errorSuffixText(injector, errorMessage) : "");		
	}

	public static String unavailableText(InjectorBase injector,
			String errorMessage, boolean showDebugInfo) {
		String baseText = injector.getStateHolder().getString(R.string.inapppurchase_unavailable);		
		return baseText + (showDebugInfo ? errorSuffixText(injector, errorMessage) : "");		
	}

	public static String addonsActivatedText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.listview_item_addons_activated);		
	}

	/**
	 * Both amounts become currency phrases first, so give and receive can be of different currency
	 * types and each gets its own plural form.
	 */
	public static String exchangeConfirmText(InjectorBase injector, 
			CurrencyAmount give, CurrencyAmount receive) {
		String giveText = currencyText(injector, give);
		String receiveText = currencyText(injector, receive);
		return injector.getStateHolder().getString(R.string.popup_getmoney_exchange_confirm_message, 
				giveText, receiveText);
	}

	/**
	 * The tank name is read through getName().getValue(), so the text shows the name held at call
	 * time.
	 */
	public static String publishSuccessText(InjectorBase injector, Aquarium tank) {
		return injector.getStateHolder().getString(R.string.publish_tank_success, tank.getName().getValue());
	}

	/**
	 * Same name argument as the success text but with the failure template; the error detail is
	 * added only in debug mode.
	 */
	public static String publishFailText(InjectorBase injector, Aquarium tank, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.publish_tank_no_success, tank.getName().getValue());
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");
	}

	/**
	 * In both the success and failure templates the gift label comes before the friend's name in
	 * the argument order.
	 */
	public static String sendGiftSuccessText(InjectorBase injector, FriendList friend, Gift gift) {
		return injector.getStateHolder().getString(R.string.send_gift_success, gift.getLabel(), friend.getName());
	}

	public static String sendGiftFailText(InjectorBase injector, FriendList friend, Gift gift, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.send_gift_no_success, gift.getLabel(), friend.getName());
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");
	}

	/**
	 * While the friend's status state is unknown or in progress, the wait text is itself placed
	 * inside the next-place template. For any other state, the friend's age is formatted with long
	 * units and the largest unit with a decimal.
	 */
	public static String friendNextPlaceText(InjectorBase injector, FriendList friend) {
		switch (friend.getStatus().getValue().getState())	{
		case unknown:
		case inProgress:
			return injector.getStateHolder().getString(R.string.listview_item_friend_place_next,
					injector.getStateHolder().getString(R.string.listview_item_friend_place_next_wait));		
		default:
			return injector.getStateHolder().getString(R.string.listview_item_friend_place_next, 
					friend.getAge().format(injector, RemainingTime.UnitStyle.longUnits, RemainingTime.DisplayMode.largestOnlyWithDecimal));		
		}
	}

	public static String deleteGiftText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_gift_delete);		
	}

	public static String giftNotReadyText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_gift_not_ready);		
	}

	public static String unknownFriendNameText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.friend_unknown_name);		
	}

	public static String houseFriendNameText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.friend_bitbros_name);		
	}

	public static String unknownFriendIdText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.friend_unknown_identifier);		
	}

	public static String houseFriendIdText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.friend_bitbros_identifier);		
	}

	/**
	 * The no-network texts that follow are fixed resources with no arguments, one resource per
	 * context.
	 */
	public static String giftNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_gift_no_network);		
	}

	public static String sendGiftNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_gift_send_no_network);		
	}

	public static String publishTanksNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_publish_tanks_no_network);		
	}

	public static String friendsNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_friends_no_network);		
	}

	public static String friendsTankNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_friends_tank_no_network);		
	}

	public static String purchaseNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.inapppurchase_no_network);		
	}

	public static String backupNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.backup_game_no_network);		
	}

	public static String restoreNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.restore_game_no_network);		
	}

	public static String goOnlineText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_no_network_go_online);		
	}

	public static String moreGamesNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.moregames_no_network);		
	}

	public static String referralNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_getmoney_referral_no_network);		
	}

	public static String offerwallNoNetworkText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.offerwall_no_network);		
	}

	/**
	 * From here on, the failure texts add the error detail only when debugMode is true.
	 */
	public static String getGiftsFailText(InjectorBase injector, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.get_gifts_no_success);
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");		
	}

	public static String confirmGiftsFailText(InjectorBase injector, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.confirm_gifts_no_success);
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");		
	}

	/**
	 * Unlike the neighbouring failure texts, this one takes no error message and never adds a
	 * suffix.
	 */
	public static String giftInboxFullText(InjectorBase injector) {
		String baseText = injector.getStateHolder().getString(R.string.get_gifts_inbox_full);
		return baseText;		
	}

	public static String friendTanksFailText(InjectorBase injector, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.get_tanksinformation_of_friends_no_success);
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");		
	}

	public static String ownTanksFailText(InjectorBase injector, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.get_tanks_own_no_success);
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");		
	}

	public static String friendsTanksFailText(InjectorBase injector, String errorMessage, boolean debugMode) {
		String baseText = injector.getStateHolder().getString(R.string.get_tanks_of_friends_no_success);
		return baseText + (debugMode ? errorSuffixText(injector, errorMessage) : "");		
	}

	/**
	 * Wraps the raw message in the suffix template. Callers concatenate the result after their own
	 * base text, so the suffix resource carries any spacing it needs.
	 */
	public static String errorSuffixText(InjectorBase injector, String errorMessage) {
		return injector.getStateHolder().getString(R.string.error_message_suffix, errorMessage);
	}

	public static String giftVersionUpgradeText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.listview_item_gift_versionconflict_upgrade);		
	}

	public static String tanksVersionUpgradeText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.listview_tanks_versionconflict_upgrade);		
	}

	public static String tanksVersionConflictNameText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.listview_tanks_versionconflict_name);		
	}

	public static String tanksVersionUpgradeClickText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.listview_tanks_versionconflict_upgrade_click);		
	}

	public static String upgradeGameText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.upgrade_game);		
	}

	public static String cannotPlayWaitText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_editfish_cannot_play_wait);		
	}

	public static String cannotPlayUnhappyText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_editfish_cannot_play_unhappy);		
	}

	public static String giftPleaseWaitText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.listview_gift_please_wait);		
	}

	public static String eggTitleText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_editfish_title_egg);		
	}

	/**
	 * The remaining-wait text arrives already formatted from the caller.
	 */
	public static String eggTitleCanBeSeenText(InjectorBase injector, String remainingWaitString) {
		return injector.getStateHolder().getString(R.string.popup_editfish_title_egg_canbeseen, remainingWaitString);	
	}

	public static String noCoinsCowryText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.coins_cowry_none);		
	}

	/**
	 * Both refund texts show the refunded amount through currencyText.
	 */
	public static String refundBackgroundText(InjectorBase injector,
			CurrencyAmount background) {
		return injector.getStateHolder().getString(R.string.refund_background, currencyText(injector, background));		
	}

	public static String refundGravelText(InjectorBase injector,
			CurrencyAmount gravel) {
		return injector.getStateHolder().getString(R.string.refund_gravel, currencyText(injector, gravel));		
	}

	public static String levelUpText(InjectorBase injector, int level) {
		return injector.getStateHolder().getString(R.string.level_up_text, level);		
	}

	public static String levelUpButtonText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.level_up_button);		
	}

	public static String achievementButtonText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.achievement_earned_button);		
	}

	public static String noDeviceIdText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.backuprestore_game_no_deviceid);		
	}

	/**
	 * The hatching cost is shown as a currency phrase; alreadyHatchedText covers the case where no
	 * cost applies.
	 */
	public static String hatchForText(InjectorBase injector, CurrencyAmount cost) {
		return injector.getStateHolder().getString(R.string.popup_editfish_hatch_for, currencyText(injector, cost));		
	}

	public static String alreadyHatchedText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.popup_editfish_hatch_for_already_hatched);		
	}

	/**
	 * Collects up to three optional parts and leaves out any that are zero or below.
	 * joinEnumerationText chains them so separators fall only between parts that are present. For
	 * example, 50 coins, 0 cowries and 10 experience give the coin phrase, the separator, then the
	 * experience phrase. With all three at zero, the reward template receives an empty string.
	 */
	public static String rewardMessageText(InjectorBase injector,
			Wallet reward, int experienceAwarded) {
		String total = "";
		String coins = reward.getCoins().getAmount() > 0 ? currencyText(injector, reward.getCoins()) : "";
		String cowries = reward.getCowries().getAmount() > 0 ? currencyText(injector, reward.getCowries()) : "";
		String experience = experienceAwarded > 0 ? experienceText(injector, experienceAwarded) : "";
		total = joinEnumerationText(injector, total, coins);
		total = joinEnumerationText(injector, total, cowries);
		total = joinEnumerationText(injector, total, experience);
		return injector.getStateHolder().getString(R.string.collections_reward_message, total);
	}

	public static String itemFoundText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.collections_item_found_message);
	}

	/**
	 * Returns the second part alone when the first is null or empty, the first part unchanged when
	 * the second is null or empty, and otherwise both joined by the separator resource. Starting
	 * from an empty string and calling it repeatedly builds a list with no leading separator. If
	 * the second part is empty and the first is null, the result is null.
	 */
	public static String joinEnumerationText(InjectorBase injector, String firstPart, String secondPart) {
		if (secondPart != null && secondPart.length() != 0) {
			if (firstPart == null || firstPart.length() == 0) {
				return secondPart;
			} else {
				return firstPart + injector.getStateHolder().getString(R.string.enumeration_seperator) + secondPart;
			}
		} else {
			return firstPart;
		}
	}

	public static String exitText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_exit);		
	}

	/**
	 * Unlike xpText, the effect text applies no cap to the value.
	 */
	public static String xpEffectText(InjectorBase injector, long xp) {
		return injector.getStateHolder().getString(R.string.effect_xp, xp);		
	}

	/**
	 * Builds the base line with achievementStageText and achievementTypeText, not the enums'
	 * getLabel. isRewarded is checked first and adds the gift suffix. Only when it is false does
	 * hasReward add the cowries suffix with the reward amount through currencyText. With neither,
	 * the base text is returned alone.
	 */
	public static String achievementMessageText(InjectorBase injector,
			Rank achievementStage, AchievementType achievementType,
			AchievementReward achievementReward) {
		String baseText = injector.getStateHolder().getString(R.string.achievement_message, 
				achievementStageText(injector, achievementStage), achievementTypeText(injector, achievementType));
		if (achievementReward.isRewarded()) {
			return baseText + injector.getStateHolder().getString(R.string.achievement_message_plus_gift);
		} else {
			if (achievementReward.hasReward()) {
				return baseText + injector.getStateHolder().getString(R.string.achievement_message_plus_cowries, currencyText(injector, achievementReward.getReward()));
			}
		}
		return baseText;
	}

	/**
	 * Chooses between the out-of-space template and the general error template, passing the same
	 * three strings to both. A null throwable or null message selects the general template. The
	 * three words are tested separately, so they need not appear together in the message.
	 */
	public static String uncriticalErrorText(InjectorBase injector, String technology,
			String activity, String objectInfo, Throwable t) {
		// Detects the "No space left on device" failure from its message
		if (t != null && t.getMessage() != null && t.getMessage().contains("No") && t.getMessage().contains("space") && t.getMessage().contains("left")) {
			return injector.getStateHolder().getString(R.string.error_uncritical_nospace, technology, activity, objectInfo);
		} else {
			return injector.getStateHolder().getString(R.string.error_uncritical, technology, activity, objectInfo);			
		}
	}

	/**
	 * The award sentence is appended only for a positive amount; zero or negative awards leave
	 * just the rating text.
	 */
	public static String ratingText(InjectorBase injector, CurrencyAmount awards) {
		return injector.getStateHolder().getString(R.string.rating_text) + 
				(awards.getAmount() > 0 ? injector.getStateHolder().getString(R.string.rating_text_award, currencyText(injector, awards)) : "");
	}

	public static String ratingNeverText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.rating_never);
	}

	public static String ratingRateText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.rating_rate);
	}

	public static String offerwallPromoText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.offerwall_promo_message);
	}

	public static String offerwallPromoYesText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.offerwall_promo_yes);
	}

	public static String saleText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.sale_text);
	}

	public static String saleButtonText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.sale_button);
	}

	/**
	 * Codes 2, 3 and 4 have their own texts. Any other value, including 0, 1 and 5, maps to the
	 * code 5 text.
	 */
	public static String confirmGiftsCodeText(InjectorBase injector,
			int confirmGiftsCode) {
		switch (confirmGiftsCode) {
		case 2: 
			return injector.getStateHolder().getString(R.string.confirm_gifts_no_success_code2);
		case 3: 
			return injector.getStateHolder().getString(R.string.confirm_gifts_no_success_code3);
		case 4: 
			return injector.getStateHolder().getString(R.string.confirm_gifts_no_success_code4);
		default:
			return injector.getStateHolder().getString(R.string.confirm_gifts_no_success_code5);
		}
	}

	public static String skillPointsChangeMoneyText(InjectorBase injector,
			CurrencyAmount convertedCurrency) {
		return injector.getStateHolder().getString(R.string.popup_skills_skillpoints_confirm_change_to_money, currencyText(injector, convertedCurrency));
	}

	public static String getSkillConfirmText(InjectorBase injector,
			String skillName) {
		return injector.getStateHolder().getString(R.string.popup_skills_skillpoints_confirm_get_skill, skillName);
	}

	/**
	 * Left-pads a non-negative value with zeros to four digits: 7 becomes 0007, 42 becomes 0042,
	 * 123 becomes 0123, and 1000 or more is printed unchanged. Negative values are not padded, so
	 * -5 stays -5. Uses no resources and needs no injector.
	 */
	public static String padThousands(int value) {
		if (value >= 1000) {
			return "" + value;
		} else if (value >= 100) {
			return "0" + value;
		} else if (value >= 10) {
			return "00" + value;
		} else if (value >= 0) {
			return "000" + value;
		} else {
			return "" + value;
		}
	}

	/**
	 * Three-digit counterpart: 5 becomes 005 and 42 becomes 042. Values from 100 up and negative
	 * values are printed as they are.
	 */
	public static String padHundreds(int value) {
		if (value >= 100) {
			return "" + value;
		} else if (value >= 10) {
			return "0" + value;
		} else if (value >= 0) {
			return "00" + value;
		} else {
			return "" + value;
		}
	}

	/**
	 * Two-digit counterpart: 0 to 9 gain one leading zero, so 7 becomes 07. Values of 10 and
	 * above, and negatives, are unchanged.
	 */
	public static String padTens(int value) {
		if (value >= 10) {
			return "" + value;
		} else if (value >= 0) {
			return "0" + value;
		} else {
			return "" + value;
		}
	}

	/**
	 * Takes the flag before the detail string, the reverse of the parameter order in
	 * backupFailText and restoreFailText.
	 */
	public static String screenshotErrorText(InjectorBase injector,
			boolean showErrorDetails, String errorDetails)	{
		return injector.getStateHolder().getString(R.string.screenshot_error) + 
				(showErrorDetails ? errorSuffixText(injector, errorDetails) : "");
	}

	public static String compressErrorText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.screenshot_error_compress);
	}

	public static String screenshotSuccessText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.screenshot_success);
	}

	public static String wallpaperUnavailableText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.wallpaper_unavailable);
	}

	public static String ratingUnavailableText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.rating_unavailable);
	}

	public static String upgradeUnavailableText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.upgrade_unavailable);
	}

	public static String goOnlineUnavailableText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_no_network_go_online_unavailable);
	}

	public static String serverTimeoutText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.server_own_timeout_message);
	}

	/**
	 * The device id is inserted into the text; the backup and restore failure texts put the same
	 * id into their own templates.
	 */
	public static String backupSuccessText(InjectorBase injector, String deviceId) {
		return injector.getStateHolder().getString(R.string.backup_game_success, deviceId);
	}

	public static String backupFailText(InjectorBase injector, String deviceId,
			String errorDetails, boolean showErrorDetails) {
		return injector.getStateHolder().getString(R.string.backup_game_no_success, deviceId) + 
				(showErrorDetails ? errorSuffixText(injector, errorDetails) : "");
	}

	public static String restoreSuccessText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.restore_game_success);
	}

	/**
	 * Passes eight values in a fixed order that the template must match: two formatted times, tank
	 * details, egg count, cowries then coins as currency phrases, the achievement maximum and the
	 * genome count. Either time may be null, which formatDateTime shows as the zero instant.
	 */
	public static String restoreQuestionText(InjectorBase injector, TimeValue deviceTime,
			TimeValue cloudSaveTime, int tankDetails, int eggCount,
			Wallet wallet, int achievementMax, int numberOfGenomes) {
		return injector.getStateHolder().getString(R.string.restore_game_success_question,
				formatDateTime(deviceTime),
				formatDateTime(cloudSaveTime),
				tankDetails,
				eggCount,
				currencyText(injector, wallet.getCowries()),
				currencyText(injector, wallet.getCoins()),				
				achievementMax,
				numberOfGenomes);
	}

	/**
	 * A null TimeValue becomes TimeValue(0), so the Date is built from zero milliseconds instead
	 * of failing. A new formatter is created from getDateTimeInstance on each call, using the
	 * default locale's default date and time style and the default time zone. Because the
	 * formatter is local, no DateFormat instance is shared between calls.
	 */
	private static String formatDateTime(TimeValue time) {
		TimeValue nonNullTime = time == null ? new TimeValue(0) : time;
		DateFormat format = SimpleDateFormat.getDateTimeInstance();
		return format.format(new Date(nonNullTime.getMillis()));
	}

	public static String restoreReplaceText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.restore_game_success_question_replace);
	}

	public static String restoreCancelText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.restore_game_success_question_cancel);
	}

	public static String restoreFailText(InjectorBase injector,	String deviceId,
			String errorDetails, boolean showErrorDetails) {
		return injector.getStateHolder().getString(R.string.restore_game_no_success, deviceId) + 
				(showErrorDetails ? errorSuffixText(injector, errorDetails) : "");
	}

	public static String restoreNotFoundText(InjectorBase injector,	String deviceId) {
		return injector.getStateHolder().getString(R.string.restore_game_notfound, deviceId);
	}

	public static String networkPleaseWaitText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.network_pleasewait);		
	}

	public static String networkPleaseWaitCancelText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.network_pleasewait_cancel);		
	}

	public static String cloudPleaseWaitText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.cloud_pleasewait);		
	}

	public static String cloudPleaseWaitCancelText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.cloud_pleasewait_cancel);		
	}

	public static String autosaveErrorText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.autosave_error);
	}

	/**
	 * An amount of exactly 1 selects the singular template; 0 and anything above 1 use the general
	 * one. Both embed the currencyText phrase.
	 */
	public static String coinsCollectedText(InjectorBase injector,
			CurrencyAmount coins) {
		if (coins.getAmount() == 1) {
			return injector.getStateHolder().getString(R.string.coinscollect_finished_message_one, currencyText(injector, coins));
		} else {
			return injector.getStateHolder().getString(R.string.coinscollect_finished_message, currencyText(injector, coins));
		}
	}

	/**
	 * The coin count and seconds are inserted as raw integers, not through currencyText, so no
	 * plural form is chosen.
	 */
	public static String coinsCollectCoinsText(InjectorBase injector, int coins) {
		return injector.getStateHolder().getString(R.string.coinscollect_coins, coins);
	}

	public static String coinsCollectTimeText(InjectorBase injector, int seconds) {
		return injector.getStateHolder().getString(R.string.coinscollect_time, seconds);
	}

	public static String startNewText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_startnew);
	}

	public static String moreGamesUnsupportedText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.moregames_unsupported);
	}

	public static String moreGamesProblemText(
			InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.moregames_problem);
	}

	/**
	 * The awarded coins are both the plural quantity and the value, whereas videoAwardedText uses
	 * a plain template with no plural forms.
	 */
	public static String offerwallAwardedText(InjectorBase injector,
			int awardedCoins) {
		return injector.getStateHolder().getQuantityString(R.plurals.offerwall_awarded, awardedCoins, awardedCoins);
	}

	public static String videoAwardedText(InjectorBase injector, 
			int awardedCoins) {
		return injector.getStateHolder().getString(R.string.video_awarded, awardedCoins);
	}

	/**
	 * The base line carries the video length. Offerwall adds its extension, Survey adds an
	 * extension containing coinsEarned, and any other type returns the base alone, so coinsEarned
	 * is ignored unless the type is Survey.
	 */
	public static String videoPromoText(InjectorBase injector,
			int videoLength, int coinsEarned, OfferwallController.OfferwallType videoType) {
		String baseText = injector.getStateHolder().getString(R.string.video_promo, videoLength);
		if (videoType == OfferwallController.OfferwallType.Offerwall) {
			return baseText + injector.getStateHolder().getString(R.string.video_promo_extension_offerwall);
		} else if (videoType == OfferwallController.OfferwallType.Survey) {
			return baseText + injector.getStateHolder().getString(R.string.video_promo_extension_survey, coinsEarned);
		} else {
			return baseText;
		}
	}

	/**
	 * Offerwall and Survey share one accept label; other types get the plain video label.
	 */
	public static String videoPromoYesText(InjectorBase injector,
			OfferwallController.OfferwallType videoType) {
		switch (videoType) {
		case Offerwall:
		case Survey:
			return injector.getStateHolder().getString(R.string.video_promo_yes_offerwall_survey);
		default:
			return injector.getStateHolder().getString(R.string.video_promo_yes);
		}
	}

	/**
	 * Unlike the accept label, the decline label differs between Offerwall and Survey.
	 */
	public static String videoPromoNoText(InjectorBase injector,
			OfferwallController.OfferwallType videoType) {
		switch (videoType) {
		case Offerwall:
			return injector.getStateHolder().getString(R.string.video_promo_no_offerwall);
		case Survey:
			return injector.getStateHolder().getString(R.string.video_promo_no_survey);
		default:
			return injector.getStateHolder().getString(R.string.video_promo_no);
		}
	}

	public static String offerwallNoGuaranteeText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.offerwall_no_guarantee);
	}

	public static String editCreaturesNameGiftText(InjectorBase injector,
			String giftLabel)	{
		return injector.getStateHolder().getString(R.string.popup_editcreatures_name_gift, giftLabel);
	}

	public static String chooseEmailClientText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_chooseemailclient);
	}

	public static String noEmailText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_noemail);
	}

	public static String codeInvalidText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_code_invalid);
	}

	public static String codeSuccessText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_code_success);
	}

	public static String codeErrorText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_code_error);
	}

	public static String customMessageText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_custommessage);
	}

	public static String codeProvideText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.support_code_provide);
	}

	/**
	 * The cloud flag selects the attempt text; without it the plain text is returned.
	 */
	public static String timeCheaterText(InjectorBase injector, boolean cloud) {
		if (cloud) {
			return injector.getStateHolder().getString(R.string.timecheater_attempt);
		} else {
			return injector.getStateHolder().getString(R.string.timecheater);
		}
	}

	public static String referralCodeCreateSuccessText(InjectorBase injector, 
			String code) {
		return injector.getStateHolder().getString(R.string.referral_code_create_success, code);
	}

	/**
	 * The error code is always part of the text; the message detail is appended only when
	 * errorMessageVisible is set.
	 */
	public static String referralCodeCreateFailText(InjectorBase injector,
			String errorCode, String errorMessage, boolean errorMessageVisible) {
		return injector.getStateHolder().getString(R.string.referral_code_create_no_success, errorCode) + 
				(errorMessageVisible ? errorSuffixText(injector, errorMessage) : "");
	}

	public static String referralCodeProvideText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_provide);
	}

	public static String referralCodeProvideSameText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_provide_same);
	}

	public static String referralCodeInstalledBeforeText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_provide_installedbefore);
	}

	public static String referralProvideFailText(InjectorBase injector, String errorMessage, boolean errorMessageVisible) {
		return injector.getStateHolder().getString(R.string.referral_code_provide_no_success) + 
				(errorMessageVisible ? errorSuffixText(injector, errorMessage) : "");
	}

	public static String referralProvideInvalidText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_provide_invalid);
	}

	public static String referralProvideDifferentText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_provide_different);
	}

	public static String referralProvideSuccessText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_provide_success);
	}

	/**
	 * cappedReferral is the single number in this text. The someone variant adds the currency
	 * phrase, the registered count and the bonus before it.
	 */
	public static String referralSuccessNoOneText(InjectorBase injector, int cappedReferral) {
		return injector.getStateHolder().getString(R.string.referral_successful_noone, cappedReferral);
	}

	public static String referralSuccessSomeoneText(InjectorBase injector,
			CurrencyAmount currencyAmount, int registered, int referralBonus,
			int cappedReferral) {
		return injector.getStateHolder().getString(R.string.referral_successful_someone, currencyText(injector, currencyAmount), registered, referralBonus, cappedReferral);
	}

	public static String referralMaxReachedText(InjectorBase injector,
			int cappedReferral) {
		return injector.getStateHolder().getString(R.string.referral_max_reached, cappedReferral);
	}

	public static String referralFirstTimeText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_firsttime);
	}

	public static String referralCryptoText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_no_success_crypto);
	}

	public static String referralCreateEmailText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_code_create_email);
	}

	public static String referralNoEmailText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_noemail);
	}

	public static String referralEmailSubjectText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_email_subject);
	}

	/**
	 * The referral code is placed into the message body; the subject comes from a separate
	 * resource with no arguments.
	 */
	public static String referralEmailMessageText(InjectorBase injector, String referralCode) {
		return injector.getStateHolder().getString(R.string.referral_email_message, referralCode);
	}

	public static String referralPromoText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_promo_message);
	}

	public static String referralPromoYesText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.referral_promo_yes);
	}

	/**
	 * Returns text only when either amount exceeds 999999, the cap used by coinsText and
	 * cowriesText. In that case both amounts, even a zero one, are passed to currencyText and
	 * joined. For example, 1200000 coins and 30 cowries give the coin phrase, the separator and
	 * the cowry phrase, while 500 coins and 30 cowries give an empty string.
	 */
	public static String awardPairText(InjectorBase injector, long coins, long cowries) {
		if (coins > 999999L || cowries > 999999L) {
			String total = "";
			total = joinEnumerationText(injector, total, currencyText(injector, new CoinAmount(coins)));
			total = joinEnumerationText(injector, total, currencyText(injector, new CowryAmount(cowries)));				
			return total;
		} else {
			return "";
		}
	}

	/**
	 * Signed-out players get the enable text whatever the toggle state. When signed in, only off
	 * shows the off text; on, unknown and unlisted states show the on text.
	 */
	public static String foodAutoText(InjectorBase injector, ToggleState autoFoodState, boolean signedIn) {		
		if (signedIn) {
			switch (autoFoodState) {
			case off:
				return injector.getStateHolder().getString(R.string.upper_left_edit_food_auto_off);
			case unknown:
			case on:
			default:
				return injector.getStateHolder().getString(R.string.upper_left_edit_food_auto_on);
			}
		} else {
			return injector.getStateHolder().getString(R.string.upper_left_edit_food_auto_enable);
		}
	}

	public static String memoryDownsamplingErrorText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.error_memory_downsampling);
	}

	public static String retryButtonText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_error_button_retry);
	}

	public static String exitButtonText(InjectorBase injector) {
		return injector.getStateHolder().getString(R.string.dialog_error_button_exit);
	}
}
