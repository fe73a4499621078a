/*
 * Opens the help screen for the owning popup's help page when its help button is clicked.
 * FullScreenPopup hides that button when getPopupType returns null, so clicks come only from
 * popups that have a page. The result is handled by HelpScreenCallback.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.HelpPageItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class FullScreenHelpListener implements View.OnClickListener {
    final FullScreenPopup owner;

    FullScreenHelpListener(final FullScreenPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // Pushing the help screen for this popup's help page
        owner.injector.getActivityInjector().getSaveData()
                .pushScreen(ScreenType.help, new HelpPageItem(owner.getPopupType()), new HelpScreenCallback(this), null,
                        ScreenType.help);
    }
}
