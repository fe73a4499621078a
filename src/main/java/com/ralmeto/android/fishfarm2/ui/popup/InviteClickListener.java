/*
 * Friends-popup invite button handler that passes the click to the social layer's invite call,
 * which it reaches through the popup's injector.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final FriendsPopup popup;

    InviteClickListener(FriendsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.injector.getActivityInjector().getSocial().invite();
    }
}
