/*
 * Row view for one background in the shop list, built on ShadowedListItem, which asks it through
 * overridden hooks for title, subtitle, colors, buttons, thumbnail and marking. The title shows
 * the required level and the subtitle shows the supported water types. Each turns to the secondary
 * shadow when its requirement is not met. Only the first button is used, and its listener starts
 * the purchase flow through BuyClickListener.
 */
package com.ralmeto.android.fishfarm2.ui.listview.background;

import android.content.Context;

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

public class BackgroundItemView extends ShadowedListItem<ProgressState> {
	
	/**
	 * Text part of the row, created by createContentView and reused after that.
	 */
	BackgroundInfoView infoView;
	BackgroundDescription description;
	


	public BackgroundItemView(Context context) {
		super(context);
	}
	


	@Override
	protected ListItemContentView createContentView() {
		// The null check keeps one content view per row even if the base class asks for it more
		// than once.
		if (infoView == null)
			infoView = new BackgroundInfoView(getContext());
		return infoView;
	}

	/**
	 * The description goes to the info view before refreshItem, so both parts of the row show the
	 * same item.
	 */
	public void setBackgroundDescription(BackgroundDescription backgroundDescription) {
		description = backgroundDescription;
		infoView.setBackgroundDescription(backgroundDescription);
		refreshItem();
	}

	@Override
	protected ButtonYellowRound.Kind getButton1Kind() {
		// Both okay and notEnoughFunds show the purchase button, so an unaffordable item still
		// gets a button whose click opens the not-enough-funds dialog. Every other status shows no
		// button.
		if (description != null) {
			if (description.getStatus(injector)==PurchasableElement.PurchaseStatus.okay) {
				return ButtonYellowRound.Kind.purchase;
			} else if (description.getStatus(injector)==PurchasableElement.PurchaseStatus.notEnoughFunds) {
				return ButtonYellowRound.Kind.purchase;
			} else {
				return null;
			}
		}
		return null;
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
		// With no description bound, the title is empty.
		return description == null ? "" : UiTextFormatter.levelLabelText(injector, description.getLevelRequired());
	}

	@Override
	protected String getSubtitle() {
		return description == null ? "" : UiTextFormatter.tankAbilitiesText(injector, description.getWaterTypes());
	}

	@Override
	protected TextShadow getTitleColor() {
		return description == null ? primaryShadow : (!description.isLevelReached(injector) ? secondaryShadow : primaryShadow); 
	}

	@Override
	protected TextShadow getSubtitleColor() {
		return description == null ? primaryShadow : (!description.isWaterTypeSupported(injector) ? secondaryShadow : primaryShadow);
	}

	@Override
	protected ListItemView.BadgeType getBadgeType() {
		return ListItemView.BadgeType.badgeOnly;
	}

	@Override
	protected boolean isMarked() {
		// The row is marked when its background is the one on the active tank.
		return description == null ? false : description.hasSameGravel(injector);
	}

	@Override
	protected OnClickListener getButton1Listener() {
		// The listener reads the row's description when clicked, so it follows whatever item the
		// row is bound to at that time.
		return new BuyClickListener(this);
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
		return description;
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
		return description == null ? null : description.getCollectionTank();	
	}

	
}
