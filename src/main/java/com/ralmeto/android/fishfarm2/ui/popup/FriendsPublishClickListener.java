/*
 * Forwards a publish button click to the owner's current publish listener, reading it at click
 * time and skipping the click when none is set.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class FriendsPublishClickListener implements View.OnClickListener {
    final FriendsPopupContent owner;

    FriendsPublishClickListener(final FriendsPopupContent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        if (owner.publishClickListener != null) {
            owner.publishClickListener.onClick(view);
        }
    }
}
