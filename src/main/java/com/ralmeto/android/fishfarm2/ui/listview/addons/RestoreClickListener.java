/*
 * Runs the restore flow of the row's RestoreAddOnItem when the restore button is clicked, using
 * the row's injector at click time.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.view.View;

class RestoreClickListener implements View.OnClickListener {

    final RestoreAddOnsView owner;


    RestoreClickListener(RestoreAddOnsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.addOnItem.purchaseAddOn(owner.injector);
    }
}
