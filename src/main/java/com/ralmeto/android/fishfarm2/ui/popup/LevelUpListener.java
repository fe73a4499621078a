/*
 * Developer-popup handler that adds just enough experience to pass the next level's threshold,
 * computed as levelToExperience(level + 1) minus current experience plus one. For example, at 120
 * experience with a threshold of 150, it adds 31.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;

class LevelUpListener implements View.OnClickListener {
    final DeveloperPopup popup;

    LevelUpListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().addExperience(ExperienceCurve.levelToExperience(popup.injector.getActivityInjector().getSession().getPlayer().getLevel().getValue().decode()+1)
                -popup.injector.getActivityInjector().getSession().getPlayer().getExperience().getValue().decode()+1L);
    }
}
