package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

/**
 * On each click plays the sound player's sound, reached through the achievements popup's injector
 * chain, and does nothing more.
 */
class GameActionClickListener implements View.OnClickListener {
	final AchievementsPopup owner;

	GameActionClickListener(AchievementsPopup owner) {
		this.owner = owner;
	}

    @Override
	public void onClick(final View view) {
        this.owner.injector.getActivityInjector().getPackageTag().getComponentInjector().getSoundPlayer().play();
    }
}
