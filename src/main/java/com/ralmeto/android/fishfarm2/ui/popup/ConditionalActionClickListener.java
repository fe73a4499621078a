package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

class ConditionalActionClickListener implements View.OnClickListener {
	final MainMenuPopup owner;

	ConditionalActionClickListener(MainMenuPopup owner) {
		this.owner = owner;
	}

    @Override
	public void onClick(final View view) {
        // Where more games are not supported on this device, the unsupported message is shown and
        // nothing is opened.
        if (this.owner.injector.getActivityInjector().getBannerAd().isAvailable()) {
            // Offline, the go-online prompt's task can rerun this click. Online, the more-games
            // page opens, or the problem message follows.
            if (this.owner.injector.getActivityInjector().getBilling().purchase(true, UiTextFormatter.moreGamesNoNetworkText(this.owner.injector), new DeferredClickTask(this, this.owner.injector, view))) {
                if (!this.owner.injector.getActivityInjector().getBannerAd().show()) {
                    this.owner.injector.getActivityInjector().getPreferences().showMoreGamesProblem();
                }
            }
        } else {
            this.owner.injector.getActivityInjector().getPreferences().showUnknownFriend();
        }
	}
}
