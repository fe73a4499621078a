/*
 * Draws one gravel shop row on ShadowedListItem: the content shows the name and prices, the title
 * the required level, the subtitle the tank abilities, and the thumbnail a texture of the gravel.
 * Title and subtitle switch to secondaryShadow when the level is not reached or the water type is
 * invalid. The row is marked when the selected aquarium already uses this gravel. Only the first
 * button is used, and its listener reads the bound item when clicked.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gravel;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement;
import com.ralmeto.android.fishfarm2.ui.listview.ShadowedListItem;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

public class GravelItemView extends ShadowedListItem<ProgressState> {

    GravelDescriptionView descriptionView;
    GravelItem item;


    public GravelItemView(Context context) {
        super(context);
    }


    /**
     * descriptionView is used without a null check, so createContentView must have run before an
     * item is bound.
     */
    public void setGravelDescription(GravelItem item) {
        this.item = item;


        descriptionView.setGravelDescription(item);
        refreshItem();
    }


    @Override
    protected ListItemContentView createContentView() {
        if (descriptionView == null) {
            descriptionView = new GravelDescriptionView(getContext());
        }
        return descriptionView;
    }


    @Override
    protected ButtonYellowRound.Kind getButton1Kind() {
        final ButtonYellowRound.Kind kind;

        // Both okay and notEnoughFunds show the purchase button, so a player short of funds can
        // press it and reach the not-enough-funds dialog in GravelClickListener; all other
        // statuses hide it.
        if (item == null) {
            kind = null;
        } else if (item.getStatus(injector) == PurchasableElement.PurchaseStatus.okay) {
            kind = ButtonYellowRound.Kind.purchase;
        } else if (item.getStatus(injector) == PurchasableElement.PurchaseStatus.notEnoughFunds) {
            kind = ButtonYellowRound.Kind.purchase;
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

        // Example: a priority-8 gravel seen by a level-6 player gets secondaryShadow.
        if (item == null || item.isLevelReached(injector)) {
            textShadow = primaryShadow;
        } else {
            textShadow = secondaryShadow;
        }
        return textShadow;
    }


    @Override
    protected TextShadow getSubtitleColor() {
        final TextShadow textShadow;

        // Uses secondaryShadow only when an item is bound and isWaterTypeValid is false for the
        // selected aquarium.
        if (item == null || item.isWaterTypeValid(injector)) {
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
        // Marks the row whose gravel the selected aquarium already uses.
        return item == null ? false : item.isBackgroundSame(injector);
    }


    @Override
    protected View.OnClickListener getButton1Listener() {
        // A new listener is built on each call and holds this row, not the item, so a recycled
        // row's button acts on whatever item is bound when it is clicked.
        return new GravelClickListener(this);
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
        return item == null ? null : item.getSourceGravel();
    }

}
