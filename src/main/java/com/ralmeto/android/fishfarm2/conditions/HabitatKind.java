/*
 * Lists the tutorial hint kinds and turns each one into a TriggerRule. buildPrompt pairs a kind
 * with its Condition subclass and a title string resource. For some kinds it also adds a button
 * string and a Task made by one of four factory methods, then reads the strings through the
 * injector's state holder. The built rule is cached on the constant together with the injector it
 * was built for, and reset drops the cache. The short static aliases point at the constants in the
 * same order they are declared.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Each constant is also matched in buildPrompt's switch. A new constant needs a case there, or its
 * rule is built with a null condition and a title id of -1 passed to getString.
 */
public enum HabitatKind {
	TANK_START,
	MULTI_SELECT,
	SINGLE_FISH,
	HATCHED,
	EDIT_CREATURE_MAXED,
	EDIT_CREATURE_HATCHED,
	EDIT_CREATURE_AGE,
	SHOP_TIME,
	SHOP_COUNT,
	SHOP_BROWSE,
	SELECT_TANK,
	BREED,
	DECO,
	SKILLS,
	COLLECTIONS,
	GIFTS,
	FRIENDS,
	SHOP_COINS,
	SHOP_PURCHASE,
	OWN_SELECT,
	EDIT_CREATURE,
	RESOURCE,
	RESOURCE_LIMIT,
	PREMIUM,
	PREMIUM_TIER,
	FOUR_TIER,
	LEVEL_4,
	EDIT_CREATURE_LEVEL_6,
	EDIT_CREATURE_LEVEL_7_2,
	EDIT_CREATURE_LEVEL_7,
	EDIT_CREATURE_LEVEL_8,
	ZERO_UPGRADE,
	SHOP_VISIT,
	FRIENDS_2,
	OWN_SELECT_TANK_PREMIUM,
	OWN_SELECT_TANK,
	CLOSE_SHOP,
	CLOSE_BREED,
	SELECT_TANK_CONDITION,
	ADVANCED_SETTINGS,
	EDIT_CREATURE_REWARD,
	GET_MONEY,
	NOT_FINISHED;

	/**
	 * The names TutorialManager refers to the kinds by: the suffix of each kind's hints_ title
	 * string.
	 */
	public static final HabitatKind a = TANK_START;
	public static final HabitatKind b = MULTI_SELECT;
	public static final HabitatKind c = SINGLE_FISH;
	public static final HabitatKind d = HATCHED;
	public static final HabitatKind e = EDIT_CREATURE_MAXED;
	public static final HabitatKind f = EDIT_CREATURE_HATCHED;
	public static final HabitatKind g = EDIT_CREATURE_AGE;
	public static final HabitatKind h = SHOP_TIME;
	public static final HabitatKind i = SHOP_COUNT;
	public static final HabitatKind j = SHOP_BROWSE;
	public static final HabitatKind k = SELECT_TANK;
	public static final HabitatKind l = BREED;
	public static final HabitatKind m = DECO;
	public static final HabitatKind n = SKILLS;
	public static final HabitatKind o = COLLECTIONS;
	public static final HabitatKind p = GIFTS;
	public static final HabitatKind q = FRIENDS;
	public static final HabitatKind r = SHOP_COINS;
	public static final HabitatKind s = SHOP_PURCHASE;
	public static final HabitatKind t = OWN_SELECT;
	public static final HabitatKind u = EDIT_CREATURE;
	public static final HabitatKind v = RESOURCE;
	public static final HabitatKind w = RESOURCE_LIMIT;
	public static final HabitatKind x = PREMIUM;
	public static final HabitatKind y = PREMIUM_TIER;
	public static final HabitatKind z = FOUR_TIER;
	/**
	 * After z the aliases switch to a letter plus 2, carrying on the same declaration order from
	 * LEVEL_4 through NOT_FINISHED.
	 */
	public static final HabitatKind a2 = LEVEL_4;
	public static final HabitatKind b2 = EDIT_CREATURE_LEVEL_6;
	public static final HabitatKind c2 = EDIT_CREATURE_LEVEL_7_2;
	public static final HabitatKind d2 = EDIT_CREATURE_LEVEL_7;
	public static final HabitatKind e2 = EDIT_CREATURE_LEVEL_8;
	public static final HabitatKind f2 = ZERO_UPGRADE;
	public static final HabitatKind g2 = SHOP_VISIT;
	public static final HabitatKind h2 = FRIENDS_2;
	public static final HabitatKind i2 = OWN_SELECT_TANK_PREMIUM;
	public static final HabitatKind j2 = OWN_SELECT_TANK;
	public static final HabitatKind k2 = CLOSE_SHOP;
	public static final HabitatKind l2 = CLOSE_BREED;
	public static final HabitatKind m2 = SELECT_TANK_CONDITION;
	public static final HabitatKind n2 = ADVANCED_SETTINGS;
	public static final HabitatKind o2 = EDIT_CREATURE_REWARD;
	public static final HabitatKind p2 = GET_MONEY;
	public static final HabitatKind q2 = NOT_FINISHED;

	/**
	 * This holds the last rule buildPrompt built. Each enum constant exists only once, so every
	 * caller that asks that constant for its prompt shares this cache.
	 */
	private TriggerRule cachedPrompt;
	/**
	 * The injector the cached rule was built with. It is compared by reference, not with equals.
	 */
	private InjectorBase lastGame;

	public TriggerRule buildPrompt(InjectorBase game) {
		// A cache hit needs a built rule and the very same injector object. A different injector
		// causes a rebuild that replaces the cache, so alternating between two injectors rebuilds
		// on every call.
		if (cachedPrompt != null && game == lastGame) {
			return cachedPrompt;
		}

		lastGame = game;
		Condition habitat = null;
		Task action = null;
		// -1 means no button. The test after the switch relies on it, and promptTitle is set by
		// every case.
		int promptButton = -1;
		int promptTitle = -1;

		// Kinds fall into two groups. Some are title-only prompts. The others have a button and a
		// Task from the basic, special, skill or advanced factory, and the skill ones all share
		// the hints_skill_button label.
		switch (this) {
			case TANK_START:
				habitat = new TankStartHint(this);
				promptTitle = R.string.hints_a;
				break;
			case MULTI_SELECT:
				habitat = new MultiSelectHint(this);
				promptTitle = R.string.hints_b;
				break;
			case SINGLE_FISH:
				habitat = new SingleFishCondition(this);
				promptTitle = R.string.hints_c;
				break;
			case HATCHED:
				habitat = new HatchedCondition(this);
				promptTitle = R.string.hints_d;
				break;
			// This is the first kind with a button of its own; it uses the basic action, as do
			// SHOP_COINS, SHOP_PURCHASE and NOT_FINISHED.
			case EDIT_CREATURE_MAXED:
				habitat = new EditCreatureMaxedCondition(this);
				promptTitle = R.string.hints_e;
				promptButton = R.string.hints_e_button;
				action = createBasicAction(game);
				break;
			case EDIT_CREATURE_HATCHED:
				habitat = new EditCreatureHatchedCondition(this);
				promptTitle = R.string.hints_f;
				break;
			case EDIT_CREATURE_AGE:
				habitat = new EditCreatureAgeCondition(this);
				promptTitle = R.string.hints_g;
				break;
			// SHOP_TIME, SHOP_COUNT and SKILLS use the special action, each with its own button
			// string.
			case SHOP_TIME:
				habitat = new ShopTimeCondition(this);
				promptTitle = R.string.hints_h;
				promptButton = R.string.hints_h_button;
				action = createSpecialAction(game);
				break;
			case SHOP_COUNT:
				habitat = new ShopCountCondition(this);
				promptTitle = R.string.hints_i;
				promptButton = R.string.hints_i_button;
				action = createSpecialAction(game);
				break;
			case SHOP_BROWSE:
				habitat = new ShopBrowseHint(this);
				promptTitle = R.string.hints_j;
				break;
			case SELECT_TANK:
				habitat = new SelectTankHint(this);
				promptTitle = R.string.hints_k;
				break;
			// Conditions that read player skills, progress or breeding through the injector get it
			// here; the others get only this kind.
			case BREED:
				habitat = new BreedHint(this, game);
				promptTitle = R.string.hints_l;
				break;
			// DECO and COLLECTIONS have a screen or seen-flag condition but still use the shared
			// skill button and skill action.
			case DECO:
				habitat = new DecoHint(this, game);
				promptTitle = R.string.hints_m;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case SKILLS:
				habitat = new SkillsHint(this);
				promptTitle = R.string.hints_n;
				promptButton = R.string.hints_n_button;
				action = createSpecialAction(game);
				break;
			case COLLECTIONS:
				habitat = new CollectionsHint(this, game);
				promptTitle = R.string.hints_o;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case GIFTS:
				habitat = new GiftsHint(this);
				promptTitle = R.string.hints_p;
				break;
			case FRIENDS:
				habitat = new FriendsHint(this);
				promptTitle = R.string.hints_q;
				break;
			case SHOP_COINS:
				habitat = new ShopCoinsHint(this);
				promptTitle = R.string.hints_r;
				promptButton = R.string.hints_r_button;
				action = createBasicAction(game);
				break;
			case SHOP_PURCHASE:
				habitat = new ShopPurchaseHint(this);
				promptTitle = R.string.hints_s;
				promptButton = R.string.hints_s_button;
				action = createBasicAction(game);
				break;
			case OWN_SELECT:
				habitat = new OwnSelectHint(this);
				promptTitle = R.string.hints_t;
				break;
			case EDIT_CREATURE:
				habitat = new EditCreatureHint(this);
				promptTitle = R.string.hints_u;
				break;
			case RESOURCE:
				habitat = new ResourceHint(this, game);
				promptTitle = R.string.hints_v;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case RESOURCE_LIMIT:
				habitat = new ResourceLimitHint(this, game);
				promptTitle = R.string.hints_w;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case PREMIUM:
				habitat = new PremiumHint(this, game);
				promptTitle = R.string.hints_x;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case PREMIUM_TIER:
				habitat = new PremiumTierHint(this, game);
				promptTitle = R.string.hints_y;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case FOUR_TIER:
				habitat = new FourTierHint(this, game);
				promptTitle = R.string.hints_z;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case LEVEL_4:
				habitat = new Level4Condition(this, game);
				promptTitle = R.string.hints_a2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case EDIT_CREATURE_LEVEL_6:
				habitat = new EditCreatureLevel6Condition(this, game);
				promptTitle = R.string.hints_b2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case EDIT_CREATURE_LEVEL_7_2:
				habitat = new EditCreatureLevel7Condition2(this, game);
				promptTitle = R.string.hints_c2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case EDIT_CREATURE_LEVEL_7:
				habitat = new EditCreatureLevel7Condition(this, game);
				promptTitle = R.string.hints_d2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case EDIT_CREATURE_LEVEL_8:
				habitat = new EditCreatureLevel8Condition(this, game);
				promptTitle = R.string.hints_e2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case ZERO_UPGRADE:
				habitat = new ZeroUpgradeCondition(this, game);
				promptTitle = R.string.hints_f2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case SHOP_VISIT:
				habitat = new ShopVisitCondition(this, game);
				promptTitle = R.string.hints_g2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case FRIENDS_2:
				habitat = new FriendsCondition(this, game);
				promptTitle = R.string.hints_h2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case OWN_SELECT_TANK_PREMIUM:
				habitat = new OwnSelectTankPremiumCondition(this, game);
				promptTitle = R.string.hints_i2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			case OWN_SELECT_TANK:
				habitat = new OwnSelectTankCondition(this, game);
				promptTitle = R.string.hints_j2;
				promptButton = R.string.hints_skill_button;
				action = createSkillAction(game);
				break;
			// CLOSE_SHOP, CLOSE_BREED, SELECT_TANK_CONDITION, EDIT_CREATURE_REWARD and GET_MONEY
			// are title-only even though some of them receive the injector.
			case CLOSE_SHOP:
				habitat = new CloseShopCondition(this, game);
				promptTitle = R.string.hints_k2;
				break;
			case CLOSE_BREED:
				habitat = new CloseBreedCondition(this, game);
				promptTitle = R.string.hints_l2;
				break;
			case SELECT_TANK_CONDITION:
				habitat = new SelectTankCondition(this);
				promptTitle = R.string.hints_m2;
				break;
			// This kind reuses LevelOneCondition and is the only one wired to the advanced
			// settings action.
			case ADVANCED_SETTINGS:
				habitat = new LevelOneCondition(this);
				promptTitle = R.string.hints_n2;
				promptButton = R.string.hints_advancedsettings_button;
				action = createAdvancedAction(game);
				break;
			case EDIT_CREATURE_REWARD:
				habitat = new EditCreatureRewardCondition(this);
				promptTitle = R.string.hints_o2;
				break;
			case GET_MONEY:
				habitat = new GetMoneyCondition(this);
				promptTitle = R.string.hints_p2;
				break;
			case NOT_FINISHED:
				habitat = new NotFinishedCondition(this);
				promptTitle = R.string.hints_q2;
				promptButton = R.string.hints_q2_button;
				action = createBasicAction(game);
				break;
		}

		// Only hints that have both a button label and an action get a button
		if (action == null || promptButton == -1) {
			// This is the two-argument rule, so only the title string is read from the state
			// holder.
			cachedPrompt = new TriggerRule(
					habitat, game.getStateHolder()
					.getString(promptTitle));
		} else {
			// The title and button strings are read once here and kept in the cache. Later changes
			// to what getString returns appear only after reset or after a call with a different
			// injector.
			cachedPrompt = new TriggerRule(
					habitat, game.getStateHolder()
					.getString(promptTitle), game.getStateHolder()
					.getString(promptButton),
					action);

		}

		return cachedPrompt;
	}

	/**
	 * Each factory hands its Task this kind plus the same injector in two parameters, so a Task is
	 * tied to the injector the rule was built for.
	 */
	private Task createBasicAction(InjectorBase game) {
		return new AddonsAction(this, game, game);
	}

	private Task createSpecialAction(InjectorBase game) {
		return new MoneyAction(this, game, game);
	}

	private Task createSkillAction(InjectorBase game) {
		return new SkillsStep(this, game, game);
	}

	private Task createAdvancedAction(InjectorBase game) {
		return new AdvancedSettingsStep(this, game, game);
	}

	/**
	 * Clears both fields, so the next buildPrompt rebuilds the condition, the strings and the Task
	 * even for the same injector.
	 */
	public void reset() {
		cachedPrompt = null;
		lastGame = null;
	}
}
