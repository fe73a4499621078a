/*
 * Receives the result of the breed screen opened from the creature popup and refreshes that popup.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class BreedCallback extends PopupCallback {

    /*final fields*/
    final BreedClickListener clickHandler;

    /*constructors*/
    BreedCallback(final BreedClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /*methods*/
    @Override
    public void onResult(final PopupState state) {
        // The returned state is not read, so any result triggers a full refresh.
        this.clickHandler.owner.refreshContent();
    }
}
