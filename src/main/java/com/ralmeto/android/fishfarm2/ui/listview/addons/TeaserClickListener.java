/*
 * Runs the action of the row's current add-on when the teaser text is clicked, and does nothing if
 * the item supplies no action.
 */
package com.ralmeto.android.fishfarm2.ui.listview.addons;

import android.view.View;

class TeaserClickListener implements View.OnClickListener {

    final AddOnItemView itemView;


    TeaserClickListener(AddOnItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        Runnable runnable = itemView.addOnItem.getAction();
        if (runnable != null) {
            runnable.run();
        }
    }
}
