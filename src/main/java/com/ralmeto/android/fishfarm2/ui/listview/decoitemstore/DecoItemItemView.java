/*
 * Shop row for one decoration, built on ShadowedListItem, which asks this class for its content
 * view, buttons, titles, colours and thumbnail. The content area is a DecoItemInfoView that gets
 * the same description whenever the row is rebound. Only the first button is used: it appears as a
 * purchase button when the item is buyable or only too expensive, and its listener starts the buy
 * flow. The title shows the level requirement and the subtitle the water types; each switches to
 * the secondary shadow when the player's level or the selected aquarium's water does not match.
 */
package com.ralmeto.android.fishfarm2.ui.listview.decoitemstore;

import android.content.Context;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.screens.ProgressState;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.PurchasableElement.PurchaseStatus;
import com.ralmeto.android.fishfarm2.ui.listview.ShadowedListItem;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound.Kind;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

public class DecoItemItemView extends ShadowedListItem<ProgressState> {

    DecoItemInfoView infoView;
    /**
     * Read by DecoItemBuyClickListener when the button is pressed, so it must hold the row's
     * current item.
     */
    DecoItemDescription decoItemDescription;

    public DecoItemItemView(Context context) {
        super(context);
    }

    /**
     * infoView must already exist from createContentView, or this throws a NullPointerException.
     * The content view gets the description before the row refreshes.
     */
    public void setDecoItemDescription(DecoItemDescription decoItemDescription) {
        this.decoItemDescription = decoItemDescription;
        this.infoView.setDecoItemDescription(decoItemDescription);
        refreshItem();
    }

    @Override
    protected ListItemContentView createContentView() {
        // Created once and returned on every later call, so the row keeps a single content view.
        if (null == infoView) {
            infoView = new DecoItemInfoView(getContext());
        }
        return infoView;
    }

    @Override
    protected Kind getButton1Kind() {
        // Both okay and notEnoughFunds give the purchase button, so a player short of coins still
        // sees it and gets the not-enough-funds dialog on click. fullyFilled, wrongWaterType,
        // levelTooHigh and an unbound row give no button.
        if (null != decoItemDescription) {
            if (decoItemDescription.getAvailability(injector) ==
                    PurchaseStatus.okay) {
                return Kind.purchase;
            }
            if (decoItemDescription.getAvailability(injector) ==
                    PurchaseStatus.notEnoughFunds) {
                return Kind.purchase;
            }
        }
        return null;
    }

    @Override
    protected Kind getButton2Kind() {
        return null;
    }

    @Override
    protected Kind getButton3Kind() {
        return null;
    }

    @Override
    protected String getTitle() {
        // Empty while no description is bound; otherwise the level requirement formatted as a
        // label.
        return null == decoItemDescription ? "" : UiTextFormatter.levelLabelText(injector,
                decoItemDescription.getLevelRequirement());
    }

    @Override
    protected String getSubtitle() {
        // Water types of the item, formatted as tank abilities text.
        return null == decoItemDescription ? "" : UiTextFormatter.tankAbilitiesText(injector,
                decoItemDescription.getWaterTypes());
    }

    @Override
    protected TextShadow getTitleColor() {
        // Secondary shadow only when a description is bound and its level is not yet reached; an
        // unbound row uses the primary one.
        return (null != decoItemDescription && !decoItemDescription.isLevelReached(injector))
                ? secondaryShadow : primaryShadow;
    }

    @Override
    protected TextShadow getSubtitleColor() {
        // Secondary shadow marks an item whose water types do not match the selected aquarium.
        return (null != decoItemDescription && !decoItemDescription.hasMatchingWater(injector))
                ? secondaryShadow : primaryShadow;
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
    protected OnClickListener getButton1Listener() {
        // A new listener is made on each call; it reads the row's description at click time, not
        // the one bound when it was made.
        return new DecoItemBuyClickListener(this);
    }

    @Override
    protected OnClickListener getButton2Listener() {
        return null;
    }

    @Override
    protected OnClickListener getButton3Listener() {
        return null;
    }

    @Override
    protected ListItemView.CellType getCellType() {
        return ListItemView.CellType.normal;
    }

    @Override
    protected ListElement getCellData() {
        // The bound description serves as the row's cell data and is null until one is set.
        return decoItemDescription;
    }

    @Override
    protected int getExtraTextId() {
        return R.string.empty;
    }

    @Override
    protected OnClickListener getExtraListener() {
        return null;
    }

    @Override
    protected ThumbnailKey createThumbnail(InjectorBase injector) {
        // No thumbnail until a description is bound; otherwise the decoration's own icon, with no
        // caching.
        return null == decoItemDescription ? null : decoItemDescription.getIcon();
    }
}
