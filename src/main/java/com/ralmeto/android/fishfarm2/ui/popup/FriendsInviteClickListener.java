/*
 * Forwards an invite button click to the owner's current invite listener, reading it at click time
 * and skipping the click when none is set.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class FriendsInviteClickListener implements View.OnClickListener {
    final FriendsPopupContent owner;

    FriendsInviteClickListener(final FriendsPopupContent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        if (owner.inviteClickListener != null) {
            owner.inviteClickListener.onClick(view);
        }
    }
}
