/*
 * Developer-popup handler that raises skill points by one. It decodes the current value, adds one
 * and stores a new XorInt wrapping the sum, so 4 becomes 5.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.wallet.XorInt;

class SkillPlus1Listener implements View.OnClickListener {
    final DeveloperPopup popup;

    SkillPlus1Listener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getSkillPoints().setValue(new XorInt(popup.injector.getActivityInjector().getSession().getPlayer().getSkillPoints().getValue().decode() + 1));
    }
}
