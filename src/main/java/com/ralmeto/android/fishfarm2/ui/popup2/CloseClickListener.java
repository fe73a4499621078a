/*
 * Closes the popup when its close button is tapped; the popup's popFromStack ignores the tap
 * unless the popup is the top screen.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    /*final fields*/
    final PartialScreenPopup popup;

    /*constructors*/
    CloseClickListener(final PartialScreenPopup popup) {
        this.popup = popup;
    }

    /*methods*/
    @Override
    public void onClick(final View v) {
        this.popup.popFromStack();
    }

}
