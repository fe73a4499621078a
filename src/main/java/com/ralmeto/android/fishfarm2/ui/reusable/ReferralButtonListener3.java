/*
 * Click listener that goes through the referral view's injector to the game's referral service and
 * reports a press of the third button.
 */
package com.ralmeto.android.fishfarm2.ui.reusable;

import android.view.View;

class ReferralButtonListener3 implements View.OnClickListener {

    final ReferralView view;

    ReferralButtonListener3(ReferralView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.injector.getActivityInjector().getGame().getServices().getReferrals().onThirdButton();
    }
}
