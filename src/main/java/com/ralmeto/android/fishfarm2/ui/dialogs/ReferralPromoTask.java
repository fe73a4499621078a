package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

/**
 * Shows the referral promo on the UI thread; showReferralPromoIfNeeded schedules it once.
 */
class ReferralPromoTask extends Task {
  final DialogQueue owner;

  ReferralPromoTask(DialogQueue owner, InjectorBase context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected void execute() {
    owner.showReferralPromo();
  }
}
