/*
 * Starts the purchase flow for the row's current add-on when its purchase button is clicked,
 * reading the item and injector at click time.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

    final AddOnItemView itemView;


    PurchaseClickListener(AddOnItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        itemView.addOnItem.purchaseAddOn(itemView.injector);
    }
}
