/*
 * Developer-popup handler that adds just enough experience to pass the threshold ten levels up,
 * computed as levelToExperience(level + 10) minus current experience plus one. For example, at
 * level 3 with 200 experience and a threshold of 900, it adds 701.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;

class LevelUp10Listener implements View.OnClickListener {
    final DeveloperPopup popup;

    LevelUp10Listener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().addExperience(ExperienceCurve.levelToExperience(popup.injector.getActivityInjector().getSession().getPlayer().getLevel().getValue().decode()+10)
                -popup.injector.getActivityInjector().getSession().getPlayer().getExperience().getValue().decode()+1L);
    }
}
