/*
 * Developer-popup handler that adds just enough experience to pass the threshold fifty levels up,
 * computed as levelToExperience(level + 50) minus current experience plus one. For example, at 200
 * experience with a threshold of 5000, it adds 4801.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;

class LevelUp50Listener implements View.OnClickListener {
    final DeveloperPopup popup;

    LevelUp50Listener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().addExperience(ExperienceCurve.levelToExperience(popup.injector.getActivityInjector().getSession().getPlayer().getLevel().getValue().decode()+50)
                -popup.injector.getActivityInjector().getSession().getPlayer().getExperience().getValue().decode()+1L);
    }
}
