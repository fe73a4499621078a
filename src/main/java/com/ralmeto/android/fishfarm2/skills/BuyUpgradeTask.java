/*
 * Buys one level of the chosen upgrade for one skill point, as the task run after the player
 * confirms.
 */
package com.ralmeto.android.fishfarm2.skills;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.task.Task;

class BuyUpgradeTask extends Task {

    final UpgradeClickListener listener;
    private final UpgradeManager levels;

    BuyUpgradeTask(UpgradeClickListener listener, InjectorBase context, UpgradeManager levels) {
        super(context);
        this.listener = listener;
        this.levels = levels;
    }

    @Override
    protected void execute() {
        // Skill points are held as an XorInt and decoded to a plain int before they are compared
        // or spent.
        int cowry = ((XorInt)context.getActivityInjector().getGame().getPlayer().getSkillPoints().getValue()).decode();
        // With zero points nothing happens, and nothing happens when the level is already at the
        // maximum either.
        if (cowry > 0) {
            int max = levels.getUpgrade(listener.upgrade.type).getMaxLevel();
            int level = levels.getLevel(listener.upgrade.type);
            // Example: maximum 3, level 2 and 5 points give level 3 and 4 points. At level 3
            // neither value changes.
            if (level < max) {
                // setLevel2 also reports the change to the skill tracker. The points are written
                // only after the level, as a new XorInt.
                levels.setLevel2(listener.upgrade.type, level + 1);
                context.getActivityInjector().getGame().getPlayer().getSkillPoints().setValue(new XorInt(cowry - 1));
            }
        }
    }
}
