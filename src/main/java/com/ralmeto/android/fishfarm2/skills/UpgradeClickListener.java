/*
 * Click handler for an upgrade row. It finds the player's UpgradeManager when the click happens
 * and asks for confirmation. For convertSkillToCowry it shows a price confirmation that runs
 * CowryPurchaseTask. For every other type it shows a confirmation titled with the upgrade's name
 * at its current level, running BuyUpgradeTask.
 */
package com.ralmeto.android.fishfarm2.skills;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {

    final Upgrade upgrade;

    UpgradeClickListener(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(View v) {
        // Looked up on each click, so the manager in use at that moment is used, not one captured
        // at construction.
        UpgradeManager u = upgrade.context.getActivityInjector().getGame().getPlayer().getUpgrades();
        if (upgrade.type == SkillType.convertSkillToCowry) {
            upgrade.context.getActivityInjector().getDialogManager().showPriceConfirmation(u.getCowryPrice(), new CowryPurchaseTask(this, upgrade.context, u), null, null);
        } else {
            // The title comes from the manager's own Upgrade for the type, at the manager's level
            // for it.
            upgrade.context.getActivityInjector().getDialogManager().showConfirmation(
                    u.getUpgrade(upgrade.type).getName(u.getLevel(upgrade.type)),
                    new BuyUpgradeTask(this, upgrade.context, u), null, null);
        }
    }
}
