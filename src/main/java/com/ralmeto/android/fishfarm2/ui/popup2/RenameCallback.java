/*
 * Applies a new name typed in the rename view to the popup's current creature.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;

class RenameCallback extends RenameView.NameChangeListener {

    /*final fields*/
    final EditCreaturesPopup owner;

    /*constructors*/
    RenameCallback(final EditCreaturesPopup owner) {
        super();
        this.owner = owner;
    }

    /*methods*/
    @Override
    public void onNameChanged(final String name) {
        // When no creature is bound, the new name is dropped.
        if (this.owner.creature != null) {
            this.owner.creature.setName(name);
        }
    }
}
