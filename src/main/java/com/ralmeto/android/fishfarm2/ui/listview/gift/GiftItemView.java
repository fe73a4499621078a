/*
 * Row view for one gift that fills the generic ListItemView slots: a GiftDescriptionView as
 * content, a delete-kind first button, an optional add-kind second button, and the gift's icon as
 * thumbnail. The gift field is package-visible because the listeners, tasks, filter and callback
 * all read the current gift through it. Rebinding a recycled row therefore changes what those
 * objects act on.
 */
package com.ralmeto.android.fishfarm2.ui.listview.gift;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemView;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.screens.NoticeDialog;

public class GiftItemView extends ListItemView<NoticeDialog> {
    private GiftDescriptionView descriptionView;
    GiftItem gift;

    public GiftItemView(Context context) {
        super(context);
    }

    /**
     * The field is assigned first because getSubtitle, getCellData and createThumbnail read it.
     */
    public void setGiftDescription(GiftItem selectedGift) {
        this.gift = selectedGift;
        descriptionView.setGiftDescription(gift);
        refreshItem();
    }

    @Override
    protected ListItemContentView createContentView() {
        // Created once and then reused, so every call returns the same content view that
        // setGiftDescription updates.
        if (descriptionView == null) {
            descriptionView = new GiftDescriptionView(getContext());
        }
        return descriptionView;
    }

    @Override
    protected ButtonYellowRound.Kind getButton1Kind() {
        return ButtonYellowRound.Kind.delete;
    }

    @Override
    protected ButtonYellowRound.Kind getButton2Kind() {
        // The result depends on live player state, so it can differ between binds of the same row.
        return injector.getActivityInjector().getGame().getPlayer().getGifts().canPlaceGifts() ? ButtonYellowRound.Kind.add : null;
    }

    @Override
    protected ButtonYellowRound.Kind getButton3Kind() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected String getSubtitle() {
        // Empty until a gift is bound. After that, the gift's water-type flags are formatted as a
        // tank abilities line.
        return gift == null ? "" : UiTextFormatter.tankAbilitiesText(injector, gift.getTags());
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
    protected void handleClick(View view) { }

    /**
     * Each call creates a new listener holding this view. That listener's confirmation task
     * removes the gift.
     */
    @Override
    protected OnClickListener getButton1Listener() {
        return new GiftPlaceClickListener(this);
    }

    @Override
    protected OnClickListener getButton2Listener() {
        return new GiftActionClickListener(this);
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
        return gift;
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
        return gift == null ? null : gift.getIcon();
    }
}
