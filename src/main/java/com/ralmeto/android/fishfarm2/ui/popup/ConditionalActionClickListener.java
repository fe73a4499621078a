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
        // If progress is not ready, the unknown-friend message is shown and no purchase is
        // attempted.
        if (this.owner.injector.getActivityInjector().getProgress().isReady()) {
            // When this returns true and progress is incomplete, the gift-not-ready message
            // follows; the task can rerun this click.
            if (this.owner.injector.getActivityInjector().getBilling().purchase(true, UiTextFormatter.moreGamesNoNetworkText(this.owner.injector), new DeferredClickTask(this, this.owner.injector, view))) {
                if (!this.owner.injector.getActivityInjector().getProgress().isComplete()) {
                    this.owner.injector.getActivityInjector().getPreferences().showGiftNotReady();
                }
            }
        } else {
            this.owner.injector.getActivityInjector().getPreferences().showUnknownFriend();
        }
	}
}
