package com.ralmeto.android.fishfarm2.skills;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.task.Task;

class CowryPurchaseTask extends Task {

    final UpgradeClickListener listener;
    private final UpgradeManager levels;

    CowryPurchaseTask(UpgradeClickListener listener, InjectorBase context, UpgradeManager levels) {
        super(context);
        this.listener = listener;
        this.levels = levels;
    }

    /**
     * Acts only when moreCowry and the skill points are above 0. Adds getCowryPrice to the wallet,
     * then decodes the XorInt skill points, subtracts one and stores a new XorInt.
     */
    @Override
    protected void execute() {
        if (levels.getLevel(SkillType.moreCowry) > 0
                && ((XorInt)context.getActivityInjector().getGame().getPlayer().getSkillPoints().getValue()).decode() > 0) {
            CurrencyAmount price = levels.getCowryPrice();
            context.getActivityInjector().getGame().getPlayer().getWallet().add(price);
            context.getActivityInjector().getGame().getPlayer().getSkillPoints().setValue(
                    new XorInt(((XorInt)context.getActivityInjector().getGame().getPlayer().getSkillPoints().getValue()).decode() - 1));
        }
    }
}
