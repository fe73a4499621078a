/*
 * One node of the skill tree. It holds a SkillType, an optional parent with a number, a visible
 * flag, and the per-level name, description and tooltip arrays read from the type when the node is
 * built. The text getters clamp the level to the last entry of their array, and getMaxLevel is the
 * length of the shortest array. createAll builds the fixed tree, always creating each parent
 * before its children, and returns all 18 nodes. getClickListener gives a click handler only when
 * the context has an activity injector.
 */
package com.ralmeto.android.fishfarm2.skills;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class Upgrade {

    /**
     * type and context are package-private, so the click listener and the tasks can read them.
     */
    SkillType type;
    private Upgrade parent;
    private String[] names;
    private String[] tooltips;
    private String[] descriptions;
    /**
     * The number given with the parent. Here it is only stored and returned by getLevel.
     */
    private int level;
    private boolean visible;
    InjectorBase context;

    public Upgrade(InjectorBase context, SkillType type) {
        // A root node: no parent, number 0, visible.
        this(context, type, null, 0);
    }

    public Upgrade(InjectorBase context, SkillType type, Upgrade parent, int level) {
        // Nodes built without the flag are visible.
        this(context, type, parent, level, true);
    }

    public Upgrade(InjectorBase context, SkillType type, Upgrade parent, int level, boolean visible) {
        this.context = context;
        this.type = type;
        this.parent = parent;
        this.level = level;
        this.names = type.getHeadlines(context);
        this.descriptions = type.getDescriptions(context);
        this.tooltips = type.getCurrentDescriptions(context);
        this.visible = visible;
    }

    public SkillType getType() {
        return type;
    }

    public Upgrade getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public String getName(int level) {
        String result;
        // An empty names array gives an empty name at every level.
        if (names.length == 0) {
            result = "";
        } else {
            String valueText = type.getValueText(context);
            // A non-empty value text from the type replaces the per-level name at every level.
            if (valueText != null && valueText.length() > 0) {
                result = valueText;
            } else {
                // The level is clamped to the last name. For example, 3 names and level 5 give
                // names[2].
                result = names[Math.min(level, names.length - 1)];
            }
        }
        return result;
    }

    public String getDescription(int level) {
        return (descriptions.length == 0) ? "" : descriptions[Math.min(level, descriptions.length - 1)];
    }

    public String getTooltip(int level) {
        // Tooltips are empty at the maximum level and above. For example, with a maximum of 3,
        // level 3 gives "".
        return (tooltips.length == 0 || level >= getMaxLevel()) ? "" : tooltips[Math.min(level, tooltips.length - 1)];
    }

    public int getMaxLevel() {
        // The shortest of the three arrays decides the maximum. For example, 4 names, 3 tooltips
        // and 4 descriptions give 3.
        return Math.min(names.length, Math.min(tooltips.length, descriptions.length));
    }

    public boolean isVisible() {
        return visible;
    }

    public View.OnClickListener getClickListener() {
        // Returns null without an activity injector. Otherwise every call makes a new listener.
        return (!context.hasActivityInjector()) ? null : new UpgradeClickListener(this);
    }


    public static Upgrade[] createAll(InjectorBase context) {

        Upgrade tank, tanks, zoom, refunds, foodprice, xbreeder, growth, eggs, eggres, salesres, breedpres, cowryadd,
                freshwater, coins, giftwait, betweenbreed;

        tank = new Upgrade(context, SkillType.greaterTank);

        // Each child gets its parent and a number. For example, moreTanks hangs under greaterTank
        // with 1.
        tanks = new Upgrade(context, SkillType.moreTanks, tank, 1);
        zoom = new Upgrade(context, SkillType.zoom, tanks, 1);
        refunds = new Upgrade(context, SkillType.refunds);
        foodprice = new Upgrade(context, SkillType.betterFoodPrice, refunds, 3);
        xbreeder = new Upgrade(context, SkillType.xBreeder);
        growth = new Upgrade(context, SkillType.fasterGrowth);
        eggs = new Upgrade(context, SkillType.fasterEggs, growth, 1);
        eggres = new Upgrade(context, SkillType.seeEggResult, eggs, 4);
        salesres = new Upgrade(context, SkillType.salesPrice, foodprice, 1);
        breedpres = new Upgrade(context, SkillType.breedPrice, salesres, 1);
        cowryadd = new Upgrade(context, SkillType.moreCowry);
        freshwater = new Upgrade(context, SkillType.freshwater);
        coins = new Upgrade(context, SkillType.moreCoinsCollect, xbreeder, 1);
        giftwait = new Upgrade(context, SkillType.reduceGiftWaitTime, cowryadd, 4);
        betweenbreed = new Upgrade(context, SkillType.reduceTimeBetweenBreed, eggs, 1);

        // Order in the array follows creation. The last node, convertSkillToCowry, is built with
        // visible set to false.
        return new Upgrade[]{
            tank,
            tanks,
            zoom,
            refunds,
            foodprice,
            xbreeder,
            growth, eggs, eggres,
            salesres,
            breedpres,
            cowryadd,
            freshwater,
            coins,
            giftwait,
            betweenbreed,
            new Upgrade(context, SkillType.moreXP, betweenbreed, 1),
            new Upgrade(context, SkillType.convertSkillToCowry, cowryadd, 1, false)};
    }
}
