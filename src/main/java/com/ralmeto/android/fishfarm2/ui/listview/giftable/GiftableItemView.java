/*
 * Draws one gift row on ShadowedListItem. The content area is a GiftableDescriptionView showing
 * the name, the title is the level label, the subtitle lists tank abilities and the thumbnail is
 * the gift's icon. Only the first button is used: it becomes a gift button when the status is okay
 * and is wired to the click listener stored in the item. Every getter returns a neutral value
 * while no item is bound.
 */
package com.ralmeto.android.fishfarm2.ui.listview.giftable;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;
import com.ralmeto.android.fishfarm2.ui.listview.ShadowedListItem;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.ConfirmDialog;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class GiftableItemView extends ShadowedListItem<ConfirmDialog> {

    GiftableDescriptionView descriptionView;
    GiftableItem item;


    public GiftableItemView(Context context) {
        super(context);
    }


    /**
     * descriptionView is used here without a null check, so createContentView must have run before
     * an item is bound.
     */
    public void setGiftableDescription(GiftableItem item) {
        this.item = item;

        descriptionView.setGiftableDescription(item);
        refreshItem();
    }


    @Override
    protected ListItemContentView createContentView() {

        // Creates the content view once; later calls return the same instance, which
        // setGiftableDescription writes to.
        if (descriptionView == null) {
            descriptionView = new GiftableDescriptionView(getContext());
        }
        return descriptionView;
    }


    @Override
    protected ButtonYellowRound.Kind getButton1Kind() {
        final ButtonYellowRound.Kind kind;

        // Example: an item whose priority exceeds the player's level has status levelTooHigh, so
        // no button kind is returned and the row shows no gift button.
        if (item != null && item.getStatus(injector) == PurchasableElement.PurchaseStatus.okay) {
            kind = ButtonYellowRound.Kind.gift;
        } else {
            kind = null;
        }
        return kind;
    }


    @Override
    protected ButtonYellowRound.Kind getButton2Kind() {
        return null;
    }


    @Override
    protected ButtonYellowRound.Kind getButton3Kind() {
        return null;
    }


    @Override
    protected String getTitle() {
        return item == null ? "" : UiTextFormatter.levelLabelText(injector, item.getLevel());
    }


    @Override
    protected String getSubtitle() {
        return item == null ? "" : UiTextFormatter.tankAbilitiesText(injector, item.getFlags());
    }


    @Override
    protected TextShadow getTitleColor() {
        final TextShadow textShadow;

        // Unbound rows and reached levels use primaryShadow; only a gift above the player's level
        // is drawn with secondaryShadow.
        if (item == null || item.isLevelReached(injector)) {
            textShadow = primaryShadow;
        } else {
            textShadow = secondaryShadow;
        }
        return textShadow;
    }


    @Override
    protected ListItemView.BadgeType getBadgeType() {
        return ListItemView.BadgeType.badgeOnly;
    }


    @Override
    protected boolean isMarked() {
        return false;
    }


    @Override
    protected void handleClick(View view) {
    }


    @Override
    protected View.OnClickListener getButton1Listener() {
        final View.OnClickListener onClickListener;

        // Returns the GiftableClickListener that ListViewGiftable built for this gift, or null
        // while no item is bound.
        if (item == null || item.getClickListener() == null) {
            onClickListener = null;
        } else {
            onClickListener = item.getClickListener();
        }
        return onClickListener;
    }


    @Override
    protected View.OnClickListener getButton2Listener() {
        return null;
    }


    @Override
    protected View.OnClickListener getButton3Listener() {
        return null;
    }


    @Override
    protected ListItemView.CellType getCellType() {
        return ListItemView.CellType.normal;
    }


    @Override
    protected ListElement getCellData() {
        return item;
    }


    @Override
    protected int getExtraTextId() {
        return R.string.empty;
    }


    @Override
    protected View.OnClickListener getExtraListener() {
        return null;
    }


    @Override
    protected ThumbnailKey createThumbnail(InjectorBase injector) {
        // getCost holds the gift's icon key, which is used as the row thumbnail.
        return item == null ? null : item.getCost();
    }

}
