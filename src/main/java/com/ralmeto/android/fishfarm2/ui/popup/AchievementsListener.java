/*
 * Developer-popup click handler that opens the current player's achievements menu, looking the
 * player up through the injector on each click.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class AchievementsListener implements View.OnClickListener {
    final DeveloperPopup popup;

    AchievementsListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSession().getPlayer().getAchievementsMenu().open();
    }
}
