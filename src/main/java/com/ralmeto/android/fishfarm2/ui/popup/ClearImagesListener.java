/*
 * Developer-popup click handler that flushes persistence, saves the save data, closes every open
 * screen and then finishes the activity.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class ClearImagesListener implements View.OnClickListener {
    final DeveloperPopup popup;

    ClearImagesListener(DeveloperPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Persisting runs before finish() so that the saved state reflects the moment of the
        // click.
        popup.injector.getActivityInjector().getPersistence().flush();
        popup.injector.getSaveData().save();

        popup.injector.getActivityInjector().getScreens().closeAll();
        popup.injector.getActivityInjector().getActivity().finish();
    }
}
