/*
 * Builds one list row from a shared layout: left and right background images, a thumbnail, a badge
 * with title and subtitle, up to three round buttons and an extra tab button, a subclass content
 * view, and an extension view for achievement cells. Subclasses answer abstract queries for each
 * piece. refreshItem pushes those answers into the views when the injector or parameters change.
 * applyLayout sizes margins and paddings from the drawables' intrinsic sizes. findViews must fill
 * the view fields before setInjector, refreshItem or applyLayout run, because they use those
 * fields without null checks.
 */
package com.ralmeto.android.fishfarm2.ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.achievements.AchievementSkillsView;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonTabBlue;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.reusable.ThumbView;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.text.TextShadow;

public abstract class ListItemView<ParameterType extends EmptyItem> extends InjectableListItem<ParameterType> {

    /**
     * Which badge parts to show. hasBadge is true for every value except nothing. Each arrow flag
     * covers its own single-arrow value plus badgeAndArrows.
     */
    public static enum BadgeType {
	nothing, badgeOnly, badgeAndArrowUp, badgeAndArrowDown, badgeAndArrows;

	public boolean hasBadge() {
	    return this != nothing;
	}

	public boolean hasArrowUp() {
	    return this == badgeAndArrowUp || this == badgeAndArrows;
	}

	public boolean hasArrowDown() {
	    return this == badgeAndArrowDown || this == badgeAndArrows;
	}
    }

    /**
     * Picks the right-hand background and the optional extension view. normal gives tablecellright
     * and no extension; achievement gives tablecellachievement and an AchievementSkillsView.
     */
    public static enum CellType {
	normal, achievement;

	public int getBackgroundRes() {
	    final int backgroundRes;
	    switch (this) {
	    case achievement:
		backgroundRes = R.drawable.tablecellachievement;
		break;
	    default:
		backgroundRes = R.drawable.tablecellright;
	    }
	    return backgroundRes;
	}

	/**
	 * Builds a new view on each call, or returns null for normal, so callers must check for null.
	 */
	public CellExtension createCell(Context context) {
	    final AchievementSkillsView cell;
	    switch (this) {
	    case achievement:
		cell = new AchievementSkillsView(context);
		break;
	    default:
		cell = null;
	    }
	    return cell;
	}
    }

    /**
     * Package-private; the click listeners in this package read these and pass them to
     * handleClick.
     */
    ScaleAwareImageView leftImage;
    ScaleAwareImageView rightImage;
    /**
     * Null unless the cell type creates one, and every use here checks for null first.
     */
    CellExtension cellExtension;
    ThumbView thumb;
    private ScaleAwareImageView badge;
    private FontAwareTextView badgeLeftText;
    private FontAwareTextView badgeRightText;
    private ScaleAwareImageView moveUpArrow;
    private ScaleAwareImageView moveDownArrow;
    private ViewGroup badgeContainer;
    private ButtonYellowRound firstButton;
    private ButtonYellowRound secondButton;
    private ButtonYellowRound thirdButton;
    private ButtonTabBlue extraButton;
    private ViewGroup rightContentHolder;
    private ViewGroup specialContainer;
    private ViewGroup buttonContainer;
    /**
     * Built by createContentView in initContent and placed inside rightContentHolder.
     */
    private ListItemContentView mainContent;

    public ListItemView(Context context) {
	super(context);
    }

    /**
     * Passes the injector to every child view before refreshItem runs, because refreshItem needs
     * it to load strings and thumbnails. The extension only gets it when one exists.
     */
    @Override
    public void setInjector(InjectorBase injector) {
	super.setInjector(injector);
	this.leftImage.setInjector(injector);
	this.rightImage.setInjector(injector);
	this.thumb.setInjector(injector);
	this.badge.setInjector(injector);
	this.badgeLeftText.setInjector(injector);
	this.badgeRightText.setInjector(injector);
	this.firstButton.setInjector(injector);
	this.secondButton.setInjector(injector);
	this.thirdButton.setInjector(injector);
	this.extraButton.setInjector(injector);
	this.mainContent.setInjector(injector);
	this.moveDownArrow.setInjector(injector);
	this.moveUpArrow.setInjector(injector);
	if (this.cellExtension != null) {
	    this.cellExtension.setInjector(injector);
	}
	refreshItem();
    }

    /**
     * Inflates the shared row layout into this view; findViews then looks up its children by id.
     */
    @Override
    protected void inflate2(Context context) {
	LayoutInflater layoutInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	layoutInflater.inflate(R.layout.listview_item_general, this);
    }

    /**
     * Each lookup is cast to a fixed type, so the layout must hold views of those types under
     * these ids. It ends with initContent, which needs the holders found just above.
     */
    @Override
    protected void findViews() {
	this.leftImage = (ScaleAwareImageView) this
		.findViewById(R.id.listview_item_general_left);
	this.rightImage = (ScaleAwareImageView) this
		.findViewById(R.id.listview_item_general_right);
	this.thumb = (ThumbView) this
		.findViewById(R.id.listview_item_general_thumb);
	this.badge = (ScaleAwareImageView) this
		.findViewById(R.id.listview_item_general_badge);
	this.badgeContainer = (ViewGroup) this
		.findViewById(R.id.listview_item_general_container_badge);

	this.badgeLeftText = (FontAwareTextView) this
		.findViewById(R.id.listview_item_general_badge_left_text);
	this.badgeRightText = (FontAwareTextView) this
		.findViewById(R.id.listview_item_general_badge_right_text);
	this.firstButton = (ButtonYellowRound) this
		.findViewById(R.id.listview_item_general_button_1);
	this.secondButton = (ButtonYellowRound) this
		.findViewById(R.id.listview_item_general_button_2);
	this.thirdButton = (ButtonYellowRound) this
		.findViewById(R.id.listview_item_general_button_3);
	this.extraButton = (ButtonTabBlue) this
		.findViewById(R.id.listview_item_general_button_extra);
	this.rightContentHolder = (ViewGroup) this
		.findViewById(R.id.listview_item_general_right_content_holder);
	this.specialContainer = (ViewGroup) this
		.findViewById(R.id.listview_item_general_right_special_container);
	this.buttonContainer = (ViewGroup) this
		.findViewById(R.id.listview_item_general_right_button_container);
	this.moveDownArrow = (ScaleAwareImageView) this
		.findViewById(R.id.listview_item_general_badge_movedown);
	this.moveUpArrow = (ScaleAwareImageView) this
		.findViewById(R.id.listview_item_general_badge_moveup);
	initContent();
    }

    /**
     * Creates the extension once, from the cell type at this moment. Later getCellType answers
     * change only the background in refreshItem, not whether an extension exists.
     */
    private void initContent() {
	this.mainContent = createContentView();
	final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
	this.rightContentHolder.addView(this.mainContent, params);
	cellExtension = getCellType().createCell(getContext());
	if (cellExtension != null) {
	    specialContainer.addView(this.cellExtension.getView());
	}
    }

    /**
     * Rereads every subclass query and applies the results to the views. It runs again on each
     * injector or parameter change and needs a non-null injector.
     */
    public void refreshItem() {
	final ButtonYellowRound.Kind firstKind = getButton1Kind();
	final ButtonYellowRound.Kind secondKind = getButton2Kind();
	final ButtonYellowRound.Kind thirdKind = getButton3Kind();
	final String extraText = this.injector.getStateHolder().getString(
		getExtraTextId());

	// A null kind hides the button with GONE, so it takes no space; otherwise its kind is set and
	// it is shown.
	if (firstKind == null) {
	    this.firstButton.setVisibility(View.GONE);
	} else {
	    this.firstButton.setKind(firstKind);
	    this.firstButton.setVisibility(View.VISIBLE);
	}
	if (secondKind == null) {
	    this.secondButton.setVisibility(View.GONE);
	} else {
	    this.secondButton.setKind(secondKind);
	    this.secondButton.setVisibility(View.VISIBLE);
	}
	if (thirdKind == null) {
	    this.thirdButton.setVisibility(View.GONE);
	} else {
	    this.thirdButton.setKind(thirdKind);
	    this.thirdButton.setVisibility(View.VISIBLE);
	}
	// The extra button appears only when the state holder returns a non-empty string for
	// getExtraTextId.
	if (extraText != null && extraText.length() != 0) {
	    this.extraButton.setText(extraText);
	    this.extraButton.setVisibility(View.VISIBLE);
	} else {
	    this.extraButton.setVisibility(View.GONE);
	}
	// A listener is set only when non-null, so a null answer keeps whatever listener an earlier
	// refresh installed.
	if (getButton1Listener() != null) {
	    this.firstButton.setOnClickListener(getButton1Listener());
	}
	if (getButton2Listener() != null) {
	    this.secondButton.setOnClickListener(getButton2Listener());
	}
	if (getButton3Listener() != null) {
	    this.thirdButton.setOnClickListener(getButton3Listener());
	}
	if (getExtraListener() != null) {
	    this.extraButton.setOnClickListener(getExtraListener());
	}

	this.thumb.setThumb(createThumbnail(this.injector));
	this.badgeLeftText.setText(getTitle());
	this.badgeRightText.setText(getSubtitle());
	this.badgeLeftText.setTextColorDefinition(getTitleColor());
	this.badgeRightText.setTextColorDefinition(getSubtitleColor());

	// Marked rows use tablecellleftmarked as the left background instead of tablecellleft.
	if (isMarked()) {
	    this.leftImage.setImageResource(R.drawable.tablecellleftmarked);
	} else {
	    this.leftImage.setImageResource(R.drawable.tablecellleft);
	}
	this.rightImage.setImageResource(getCellType().getBackgroundRes());
	// Badge parts use INVISIBLE, not GONE, so they keep their space. For example,
	// badgeAndArrowDown shows the badge and the down arrow and hides the up arrow.
	this.badgeContainer.setVisibility(getBadgeType().hasBadge() ? View.VISIBLE
		: View.INVISIBLE);
	this.moveDownArrow
		.setVisibility(getBadgeType().hasArrowDown() ? View.VISIBLE
			: View.INVISIBLE);
	this.moveUpArrow.setVisibility(getBadgeType().hasArrowUp() ? View.VISIBLE
		: View.INVISIBLE);
	specialContainer.setVisibility(this.cellExtension == null ? View.GONE
		: View.VISIBLE);
	// Each refresh hands the extension the latest getCellData result.
	if (this.cellExtension != null) {
	    this.cellExtension.setData(getCellData());
	}
    }

    /**
     * Scales only when both the right and badge drawables exist. Each value comes from
     * scaleDimension with a resource integer and an intrinsic size: width for horizontal values,
     * height for vertical ones.
     */
    protected void applyLayout() {
	Drawable rightDrawable = this.rightImage.getDrawable();
	Drawable badgeDrawable = this.badge.getDrawable();
	if (rightDrawable != null && badgeDrawable != null) {
	    final int thumbHorizontalMargin = ViewUtils
		    .scaleDimension(
			    this.injector,
			    R.integer.rel_spa_control_listview_item_thumb_horizonal,
			    rightDrawable.getIntrinsicWidth());
	    final int thumbTopMargin = ViewUtils.scaleDimension(this.injector,
		    R.integer.rel_spa_control_listview_item_thumb_top,
		    rightDrawable.getIntrinsicHeight());
	    // The thumb gets the horizontal margin negated on both sides and the top margin unchanged.
	    ViewUtils.setMargins(this.thumb, -thumbHorizontalMargin,
		    thumbTopMargin, -thumbHorizontalMargin,
		    Integer.MIN_VALUE);

	    final int badgePaddingRightRes = ViewUtils.scaleDimension(
		    this.injector,
		    R.integer.rel_spa_control_listview_item_badge_right,
		    rightDrawable.getIntrinsicWidth());
	    ViewUtils.setPaddingRight(badgeContainer, badgePaddingRightRes);

	    final int badgeTextHorizontalPaddingRes = ViewUtils
		    .scaleDimension(
			    this.injector,
			    R.integer.rel_spa_control_listview_item_badge_text_horizontal,
			    badgeDrawable.getIntrinsicWidth());
	    // Both badge texts share one padding, derived from the badge drawable's width rather than
	    // the row's.
	    ViewUtils.setHorizontalPadding(badgeLeftText,
		    badgeTextHorizontalPaddingRes, badgeTextHorizontalPaddingRes);
	    ViewUtils.setHorizontalPadding(badgeRightText,
		    badgeTextHorizontalPaddingRes, badgeTextHorizontalPaddingRes);

	    final int rightLeftSideRes = ViewUtils
		    .scaleDimension(
			    this.injector,
			    R.integer.rel_spa_control_listview_item_right_leftside,
			    rightDrawable.getIntrinsicWidth());
	    final int rightRightSideRes = ViewUtils
		    .scaleDimension(
			    this.injector,
			    R.integer.rel_spa_control_listview_item_right_rightside,
			    rightDrawable.getIntrinsicWidth());
	    // The left and right paddings come from separate resource integers, so they can differ.
	    ViewUtils.setHorizontalPadding(rightContentHolder, rightLeftSideRes,
		    rightRightSideRes);

	    final int achievementButtonsHorizontalPaddingRes = ViewUtils
		    .scaleDimension(
			    this.injector,
			    R.integer.rel_spa_control_listview_achievements_buttons_horizontal,
			    rightDrawable.getIntrinsicWidth());
	    final int achievementButtonsVerticalPaddingRes = ViewUtils
		    .scaleDimension(
			    this.injector,
			    R.integer.rel_spa_control_listview_achievements_buttons_vertical,
			    rightDrawable.getIntrinsicHeight());
	    // Only the left and top of the special container are padded.
	    ViewUtils.setPadding(specialContainer,
		    achievementButtonsHorizontalPaddingRes,
		    achievementButtonsVerticalPaddingRes, 0, 0);

	    // The thumb mask height decides the height of the button area
	    final ImageKey maskKey = new ImageKey(R.drawable.thumbmask,
		    this.injector.getMainScreenHolder().getScreen()
			    .getMetrics().getScale());
	    // Stays 0 when the cache has no mask, so the button area then equals thumbTopMargin alone.
	    int magicThumbHeight = 0;
	    Bitmap mask = this.injector
		    .getActivityInjector()
		    .getBitmapCache()
		    .getBitmap(maskKey);
	    if (mask != null) {
		magicThumbHeight = mask.getHeight();
	    }
	    // Pairs with the getBitmap above; only the height was needed, so the key is released right
	    // away.
	    this.injector.getActivityInjector().getBitmapCache()
		    .releaseBitmap(maskKey);
	    // For example, an 80 px tall mask and a 12 px top margin give a 92 px button area.
	    ViewUtils.setHeight(buttonContainer, magicThumbHeight
		    + thumbTopMargin);
	}
	// The extension lays itself out even when the drawables were missing and the scaling was
	// skipped.
	if (this.cellExtension != null) {
	    this.cellExtension.layoutCell();
	}
    }

    /**
     * Here we bind the listeners to the respective methods.
     */

    @Override
    protected void bindListeners() {
	// The arrows run the move runnables. The thumb and both backgrounds go through handleClick, so
	// tapping them acts like button 1.
	this.moveDownArrow.setOnClickListener(new MoveDownClickListener(this));
	this.moveUpArrow.setOnClickListener(new MoveUpClickListener(this));
	this.thumb.setOnClickListener(new ThumbClickListener(this));
	this.leftImage.setOnClickListener(new LeftImageClickListener(this));
	this.rightImage.setOnClickListener(new RightImageClickListener(this));
    }

    /**
     * Forwards to the button 1 listener only when a button 1 kind exists, so rows without that
     * button ignore these taps. The tapped view is passed on, not firstButton.
     */
    protected void handleClick(View view) {
	if (getButton1Kind() != null) {
	    getButton1Listener().onClick(view);
	}
    }

    /**
     * Passes the layout to the base class, every child and the optional extension. The no-argument
     * applyLayout runs last, so it reads drawables after the children have applied their own
     * layout.
     */
    @Override
    public void applyLayout(Resources resource, Point size) {
	super.applyLayout(resource, size);
	this.badgeLeftText.applyLayout(resource, size);
	this.badgeRightText.applyLayout(resource, size);
	this.firstButton.applyLayout(resource, size);
	this.secondButton.applyLayout(resource, size);
	this.thirdButton.applyLayout(resource, size);
	this.extraButton.applyLayout(resource, size);
	this.mainContent.applyLayout(resource, size);
	this.leftImage.applyLayout(resource, size);
	this.rightImage.applyLayout(resource, size);
	this.thumb.applyLayout(resource, size);
	this.badge.applyLayout(resource, size);
	this.moveDownArrow.applyLayout(resource, size);
	this.moveUpArrow.applyLayout(resource, size);
	if (this.cellExtension != null) {
	    this.cellExtension.applyLayout(resource, size);
	}
	applyLayout();
    }

    /**
     * Resets only the content view; badges and buttons change through refreshItem.
     */
    @Override
    public void refreshContent() {
	this.mainContent.reset();
    }

    /**
     * The base class handles the new parameters first, then the whole row refreshes.
     */
    @Override
    public void setParameters(ParameterType parameters) {
	super.setParameters(parameters);
	refreshItem();
    }

    /**
     * Both colors default to the white shadow; subclasses override either to change it.
     */
    protected TextShadow getTitleColor() {
	return TextShadow.whiteShadow;
    }

    protected TextShadow getSubtitleColor() {
	return TextShadow.whiteShadow;
    }

    /**
     * The default null makes the arrow listeners do nothing when tapped.
     */
    protected Runnable getMoveUpRunnable() {
	return null;
    }

    protected Runnable getMoveDownRunnable() {
	return null;
    }

    protected abstract ThumbnailKey createThumbnail(InjectorBase injector);

    protected abstract ListItemContentView createContentView();

    protected abstract String getTitle();

    /**
     * Returning null from any of the three kind queries hides that button on the next refresh.
     */
    protected abstract ButtonYellowRound.Kind getButton1Kind();

    protected abstract ButtonYellowRound.Kind getButton2Kind();

    protected abstract ButtonYellowRound.Kind getButton3Kind();

    /**
     * Used as a string id for the state holder; an empty or null result hides the extra button.
     */
    protected abstract int getExtraTextId();

    /**
     * A null result keeps any earlier listener, because refreshItem skips null listeners.
     */
    protected abstract View.OnClickListener getButton1Listener();

    protected abstract View.OnClickListener getButton2Listener();

    protected abstract View.OnClickListener getButton3Listener();

    protected abstract View.OnClickListener getExtraListener();

    protected abstract boolean isMarked();

    /**
     * Read once at creation to build the extension and on every refresh to choose the right
     * background.
     */
    protected abstract CellType getCellType();

    protected abstract String getSubtitle();

    /**
     * Controls the visibility of the badge container and both arrows.
     */
    protected abstract BadgeType getBadgeType();

    /**
     * Passed to the extension's setData, and only read when an extension exists.
     */
    protected abstract ListElement getCellData();

}
