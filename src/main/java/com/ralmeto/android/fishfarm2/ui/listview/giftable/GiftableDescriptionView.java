/*
 * Shows only a gift's name in a row's content area. The constructor hides the buy and sell labels,
 * their amounts and the comment, and refreshItem writes the name once an item is set.
 */
package com.ralmeto.android.fishfarm2.ui.listview.giftable;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.ui.listview.CoinListItem;

public class GiftableDescriptionView extends CoinListItem {

    private GiftableItem description;


    public GiftableDescriptionView(Context context) {
        super(context);
        initialize(context);
    }


    private void initialize(Context context) {
        buyTextView.setVisibility(View.GONE);
        sellTextView.setVisibility(View.GONE);

        buyView.setVisibility(View.GONE);
        sellView.setVisibility(View.GONE);

        commentView.setVisibility(View.GONE);
    }


    public void setGiftableDescription(GiftableItem item) {
        description = item;
        refreshItem();
    }


    @Override
    protected void refreshItem() {
        // Passing null to setGiftableDescription leaves the previous name on screen.
        if (description != null) {

            nameView.setText(description.getName());
        }
    }
}
