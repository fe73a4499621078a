/*
 * Closes the owning full screen popup on click; popFromStack only pops it when it is the top
 * screen entry.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class FullScreenExitListener implements View.OnClickListener {
    final FullScreenPopup owner;

    FullScreenExitListener(final FullScreenPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.popFromStack();
    }
}
