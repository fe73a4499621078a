/*
 * Inner content of a friend row: it inflates the friend row layout into itself, holds its three
 * text views and fills them from a FriendDescription. The texts are rebuilt both when a
 * description is set and when an injector is set, and updateTexts does nothing until a description
 * exists. Both applyLayout and setInjector also recompute the paddings of the tank and gift texts
 * from scaled dimensions.
 */
package com.ralmeto.android.fishfarm2.ui.listview.friend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.ListItemContentView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;

public class FriendItemContent extends ListItemContentView {
	private FontAwareTextView titleText;
	private FontAwareTextView tanksText;
	private FontAwareTextView giftText;
	private FriendDescription friend;

	public FriendItemContent(Context context) {
		super(context);
		// This must run in the constructor, because every later method uses the three text fields
		// found here.
		setupViews(context);
	}

	public void setFriendDescription(FriendDescription friend) {
		this.friend = friend;
		updateTexts();
	}

	private void setupViews(Context context) {
		inflateLayout();
		findViews();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root makes the layout's children children of this view,
		// which findViewById then searches.
		inflater.inflate(R.layout.listview_item_friend_content, this);
	}

	private void findViews() {
		titleText = (FontAwareTextView) findViewById(R.id.listview_item_friend_title);
		tanksText = (FontAwareTextView) findViewById(R.id.listview_item_friend_tankspublished);
		giftText = (FontAwareTextView) findViewById(R.id.listview_item_friend_nextgift);
	}

	@Override
	public void applyLayout(Resources resources, Point screenDimension) {
		super.applyLayout(resources, screenDimension);
		titleText.applyLayout(resources, screenDimension);
		tanksText.applyLayout(resources, screenDimension);
		giftText.applyLayout(resources, screenDimension);
		// Runs after the children's applyLayout, so the paddings are set last.
		updateTextSizes();
	}

	@Override
	public void reset() {
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		titleText.setInjector(injector);
		tanksText.setInjector(injector);
		giftText.setInjector(injector);
		// Both steps read the injector field, so they follow super.setInjector.
		updateTextSizes();
		updateTexts();
	}

	private void updateTexts() {
		if (friend != null) {
			titleText.setText(friend.getName());
			// A count of -1 from getPublishedTankCount, meaning the tanks are not loaded, goes to
			// the formatter unchanged.
			tanksText.setText(UiTextFormatter.friendTanksPublishedText(injector, friend.getPublishedTankCount()));
			giftText.setText(friend.getNextGiftText(injector));
		}
	}

	private void updateTextSizes() {
		int tanksTextSize = ViewUtils.getScaledDimension(injector, tanksText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_friend_right_vertical);
		int giftTextSize = ViewUtils.getScaledDimension(injector, tanksText.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_listview_item_friend_right_horizontal);
		// The horizontal size is passed as the first padding value and the vertical size as the
		// second. The gift text reuses the horizontal size as its left padding.
		ViewUtils.setPadding(tanksText, giftTextSize, tanksTextSize, 0, 0);
		ViewUtils.setPaddingLeft(giftText, giftTextSize);
	}
}
