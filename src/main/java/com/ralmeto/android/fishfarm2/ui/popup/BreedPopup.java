/*
 * Full-screen breeding popup with two parent slots and an offspring preview. Picking, clearing or
 * breeding changes firstParent and secondParent. After that, updatePreview derives the preview
 * from both parents and updateState sets button visibility, texts and thumbnails to match. Helper
 * listeners and tasks in this package read and write those package-private fields directly and
 * call the two update methods in that order. Every control is placed by margins computed from the
 * background drawable's intrinsic size plus the offset that centres that image on screen, and they
 * are recomputed when the injector or layout changes.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.listview.creature.CreatureListItem;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureSelection;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowLong;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.CoinsOrCowriesView;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.ScaleAwareImageView;
import com.ralmeto.android.fishfarm2.ui.reusable.ThumbView;

public class BreedPopup extends FullScreenPopup<EmptyItem> {

	private ScaleAwareImageView background;
	
	/**
	 * The left and right thumbs show the parents and the bottom thumb shows the preview; these
	 * three are package-private, unlike the other views.
	 */
	ThumbView leftThumb;
	ThumbView rightThumb;
	ThumbView bottomThumb;
	
	private FontAwareTextView leftText;
	private FontAwareTextView rightText;
	private FontAwareTextView bottomText;
	
	private ScaleAwareImageView leftSelect;
	private ScaleAwareImageView rightSelect;
	
	private ButtonYellowRound leftPickButton;
	private ButtonYellowRound rightPickButton;
	private ButtonYellowRound bottomButton;
	
	private CoinsOrCowriesView moneyView;
	
	private ButtonYellowRound leftDeleteButton;
	private ButtonYellowRound rightDeleteButton;
	
	private ButtonYellowLong breedButton;
	
	
	/**
	 * Selected parents, null when a slot is empty. Listeners and the confirm task change them
	 * directly, and each change must be followed by updatePreview and then updateState.
	 */
	CreatureListItem firstParent;
	CreatureListItem secondParent;
	
	/**
	 * Offspring shown in the bottom slot, non-null only after updatePreview found both parents
	 * set. It is replaced through setPreview so the old one is unselected.
	 */
	CreatureListItem preview;
	
	/**
	 * Cleared to zero by the breed and clear listeners and by prepareContent.
	 */
	int busyCounter = 0;
	
	/**
	 * Starts true and is set true again whenever updatePreview finds an empty parent slot.
	 */
	boolean needsRefresh = true;
	
	public BreedPopup(Context context) {
		super(context);
		// Field initialisers, including the listener fields declared further down, have already
		// run when init executes, so addBottomContent attaches non-null listeners.
		init(context);
	}
	
	private void init(final Context context) {
		setTitle(R.string.popup_fullscreen_title_breed);
		
		// The layout must be inflated first: setButtonListeners looks the views up with
		// findViewById, and addBottomContent then attaches listeners to them.
		findViews();
		setButtonListeners();
		addBottomContent();
	}
	
	private void addBottomContent() {
		// The thumb, pick button and select image on each side share one listener, so tapping any
		// of them picks that side's parent.
		leftThumb.setOnClickListener(leftPickListener);
		leftPickButton.setOnClickListener(leftPickListener);
		leftSelect.setOnClickListener(leftPickListener);
		rightThumb.setOnClickListener(rightPickListener);
		rightPickButton.setOnClickListener(rightPickListener);
		rightSelect.setOnClickListener(rightPickListener);
		leftDeleteButton.setOnClickListener(leftDeleteListener);
		rightDeleteButton.setOnClickListener(rightDeleteListener);
		bottomButton.setOnClickListener(bottomListener);
		
		// The bottom thumb shares the bottom button's listener.
		bottomThumb.setOnClickListener(bottomListener);
		breedButton.setOnClickListener(breedListener);
	}
	
	private void findViews() {
		// Only inflates the breed layout into contentContainer; the individual views are looked up
		// in setButtonListeners.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_breed, contentContainer);
	}
	
	private void setButtonListeners() {
		// Looks up every child of the inflated layout. Each cast throws ClassCastException if the
		// view under that id is of another type.
		background = (ScaleAwareImageView)findViewById(R.id.popup_breed_background);
		
		leftThumb = (ThumbView)findViewById(R.id.popup_breed_left_thumb);
		rightThumb = (ThumbView)findViewById(R.id.popup_breed_right_thumb);
		bottomThumb = (ThumbView)findViewById(R.id.popup_breed_bottom_thumb);
		
		leftText = (FontAwareTextView)findViewById(R.id.popup_breed_left_text);
		rightText = (FontAwareTextView)findViewById(R.id.popup_breed_right_text);
		bottomText = (FontAwareTextView)findViewById(R.id.popup_breed_bottom_text);
		
		leftSelect = (ScaleAwareImageView)findViewById(R.id.popup_breed_left_select);
		rightSelect = (ScaleAwareImageView)findViewById(R.id.popup_breed_right_select);
		
		leftPickButton = (ButtonYellowRound)findViewById(R.id.popup_breed_left_button_pick);
		rightPickButton = (ButtonYellowRound)findViewById(R.id.popup_breed_right_button_pick);
		bottomButton = (ButtonYellowRound)findViewById(R.id.popup_breed_bottom_button);
		
		
		leftDeleteButton = (ButtonYellowRound)findViewById(R.id.popup_breed_left_button_delete);
		rightDeleteButton = (ButtonYellowRound)findViewById(R.id.popup_breed_right_button_delete);
		
		breedButton = (ButtonYellowLong)findViewById(R.id.popup_breed_breed);
		
		moneyView = (CoinsOrCowriesView)findViewById(R.id.popup_breed_money);
	}
	
	@Override
	public void setInjector(InjectorBase injector) {
		// The base injector is set first because updateState and updateLayout below read injector
		// for thumbnail tasks, screen size and scaled dimensions.
		super.setInjector(injector);
		
		background.setInjector(injector);
		leftThumb.setInjector(injector);
		rightThumb.setInjector(injector);
		bottomThumb.setInjector(injector);
		leftText.setInjector(injector);
		rightText.setInjector(injector);
		bottomText.setInjector(injector);
		leftSelect.setInjector(injector);
		rightSelect.setInjector(injector);
		leftPickButton.setInjector(injector);
		rightPickButton.setInjector(injector);
		bottomButton.setInjector(injector);
		leftDeleteButton.setInjector(injector);
		rightDeleteButton.setInjector(injector);
		breedButton.setInjector(injector);
		moneyView.setInjector(injector);
		// updateState sets the texts before updateLayout runs, so the final text positions are
		// computed from the current strings.
		updateState();
		
		updateLayout();
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		// Each child applies its own layout first; updateLayout then repositions them relative to
		// the background drawable.
		super.applyLayout(resources, screenSize);
		
		background.applyLayout(resources, screenSize);
		leftThumb.applyLayout(resources, screenSize);
		rightThumb.applyLayout(resources, screenSize);
		bottomThumb.applyLayout(resources, screenSize);
		leftText.applyLayout(resources, screenSize);
		rightText.applyLayout(resources, screenSize);
		bottomText.applyLayout(resources, screenSize);
		leftSelect.applyLayout(resources, screenSize);
		rightSelect.applyLayout(resources, screenSize);
		leftPickButton.applyLayout(resources, screenSize);
		rightPickButton.applyLayout(resources, screenSize);
		bottomButton.applyLayout(resources, screenSize);
		leftDeleteButton.applyLayout(resources, screenSize);
		rightDeleteButton.applyLayout(resources, screenSize);
		breedButton.applyLayout(resources, screenSize);
		moneyView.applyLayout(resources, screenSize);

		updateLayout();
	}
	
	
	/**
	 * A new CollectionPopupState is returned on every call.
	 */
	@Override
	protected PopupState getPopupState() {
		return new CollectionPopupState();
	}

	@Override
	protected HelpPage getPopupType() {
		return HelpPage.breed;
	}
	
	/**
	 * Only a CreatureSelection changes the popup. Its creature becomes the first parent and the
	 * second slot is emptied. Any other parameter leaves the selection as it was.
	 */
	@Override
	public void setParameters(EmptyItem parameters) {
		if(parameters instanceof CreatureSelection) {
			firstParent = ((CreatureSelection)parameters).getCreature();
			secondParent = null;
			updatePreview();
			updateState();
		} 
	}
	
	/**
	 * The popup lays out its own content without a scroll view, applies no bottom spacing and
	 * creates no bottom list content.
	 */
	@Override
	protected boolean usesScrollView() {
		return false;
	}
	
	@Override
	protected void applyBottomSpacing(int spacingLeft, int spacingTop) {
	}
	
	@Override
	protected BaseListPopup createBottomContent() {
		return null;
	}
	
	/**
	 * Positions thumbs, select images, and the pick, delete and breed buttons as offsets inside
	 * the background image. Horizontal offsets are scaled from the image's intrinsic width and
	 * vertical ones from its intrinsic height, and bgSpacing is added to horizontal values only.
	 * Without a background drawable nothing is moved here.
	 */
	private void updateLayout() {
		Drawable drawableBg = background.getDrawable();
		
		if(drawableBg != null) {
			// For a screen 1080 pixels wide and an image 800 pixels wide, bgSpacing is (1080 -
			// 800) / 2 = 140. An image wider than the screen gives a negative offset.
			Point frameSize = injector.getMainScreenHolder().getMainScreen().getDisplay().getScreenSize();
			// left offset of the horizontally centred background image
			int bgSpacing = (int)((float)(frameSize.x - drawableBg.getIntrinsicWidth())/2);
			
			int leftThumbMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftthumb_horizontal,  drawableBg.getIntrinsicWidth());
			int rightThumbMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightthumb_horizontal,  drawableBg.getIntrinsicWidth());
			int bottomThumbMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_bottomthumb_horizontal,  drawableBg.getIntrinsicWidth());
			int leftThumbMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftthumb_vertical,  drawableBg.getIntrinsicHeight());
			int rightThumbMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightthumb_vertical,  drawableBg.getIntrinsicHeight());
			int bottomThumbMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_bottomthumb_vertical,  drawableBg.getIntrinsicHeight());
			
			ViewUtils.setMargins(leftThumb, bgSpacing + leftThumbMarginHorizontal, leftThumbMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(rightThumb, bgSpacing + rightThumbMarginHorizontal, rightThumbMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(bottomThumb, bgSpacing + bottomThumbMarginHorizontal, bottomThumbMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);

			int leftSelectMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftselect_horizontal,  drawableBg.getIntrinsicWidth());
			int rightSelectMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightselect_horizontal,  drawableBg.getIntrinsicWidth());
			int leftSelectMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftselect_vertical,  drawableBg.getIntrinsicHeight());
			int rightSelectMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightselect_vertical,  drawableBg.getIntrinsicHeight());
			
			ViewUtils.setMargins(leftSelect, bgSpacing + leftSelectMarginHorizontal, leftSelectMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(rightSelect, bgSpacing + rightSelectMarginHorizontal, rightSelectMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);

			int leftButtonMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftbuttonpick_horizontal,  drawableBg.getIntrinsicWidth());
			int rightButtonMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightbuttonpick_horizontal,  drawableBg.getIntrinsicWidth());
			int bottomButtonMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_bottombutton_horizontal,  drawableBg.getIntrinsicWidth());
			
			int leftButtonMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftbuttonpick_vertical,  drawableBg.getIntrinsicHeight());
			int rightButtonMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightbuttonpick_vertical,  drawableBg.getIntrinsicHeight());
			int bottomButtonMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_bottombutton_vertical,  drawableBg.getIntrinsicHeight());
			int breedMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_breed_vertical,  drawableBg.getIntrinsicHeight());
			
			ViewUtils.setMargins(leftPickButton, bgSpacing + leftButtonMarginHorizontal, leftButtonMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(rightPickButton, bgSpacing + rightButtonMarginHorizontal, rightButtonMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(bottomButton, bgSpacing + bottomButtonMarginHorizontal, bottomButtonMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			// The breed button gets only a bottom margin here; its horizontal place comes from the
			// left padding set at the end.
			ViewUtils.setBottomMargin(breedButton, breedMarginVertical);
			

			int leftButtonDeleteMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftbuttondelete_horizontal,  drawableBg.getIntrinsicWidth());
			int rightButtonDeleteMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightbuttondelete_horizontal,  drawableBg.getIntrinsicWidth());
			int leftButtonDeleteMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_leftbuttondelete_vertical,  drawableBg.getIntrinsicHeight());
			int rightButtonDeleteMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_rightbuttondelete_vertical,  drawableBg.getIntrinsicHeight());

			ViewUtils.setMargins(leftDeleteButton, bgSpacing + leftButtonDeleteMarginHorizontal, leftButtonDeleteMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(rightDeleteButton, bgSpacing + rightButtonDeleteMarginHorizontal, rightButtonDeleteMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			
			int breedButtonMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_breed_horizontal,  drawableBg.getIntrinsicWidth());
			
			ViewUtils.setPaddingLeft(breedButton, bgSpacing + breedButtonMarginHorizontal);
		}

		// Texts are positioned last. The call is made even without a drawable because that method
		// checks the drawable itself.
		moveContentOutOfScroll();
	}
	
	
	/**
	 * Places the three texts and the money view with the same background-relative scheme. Text
	 * offsets depend on the measured width of the current strings, so this must run again whenever
	 * a text changes, which is why updateState ends with it.
	 */
	private void moveContentOutOfScroll() {
		Drawable drawableBg = background.getDrawable();
		
		if(drawableBg != null) {
			Point frameSize = injector.getMainScreenHolder().getMainScreen().getDisplay().getScreenSize();
			int bgSpacing = (int)((float)(frameSize.x - drawableBg.getIntrinsicWidth())/2);

			int leftTextMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_lefttext_horizontal,  drawableBg.getIntrinsicWidth());
			int rightTextMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_righttext_horizontal,  drawableBg.getIntrinsicWidth());
			int bottomTextMarginHorizontal = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_bottomtext_horizontal,  drawableBg.getIntrinsicWidth());
			int leftTextMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_lefttext_vertical,  drawableBg.getIntrinsicHeight());
			int rightTextMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_righttext_vertical,  drawableBg.getIntrinsicHeight());
			int bottomTextMarginVertical = ViewUtils.scaleDimension(injector, R.integer.rel_spa_control_breed_bottomtext_vertical,  drawableBg.getIntrinsicHeight());
			// The price offset is scaled against bottomText's text appearance rather than the
			// background size, and is applied as the money view's bottom margin.
			int priceMarginVertical = ViewUtils.getScaledDimension(injector, bottomText.getTextAppearanceDefinition(), R.integer.rel_spa_control_breed_price_vertical);
			
			// texts are centred around their configured horizontal position
			int leftTextMarginHorizontalAdapted = (int)(leftTextMarginHorizontal - (ViewUtils.measureTextWidth(leftText.getPaint(), leftText.getText().toString(), false)/2f));
			int rightTextMarginHorizontalAdapted = (int)(rightTextMarginHorizontal - (ViewUtils.measureTextWidth(rightText.getPaint(), rightText.getText().toString(), false)/2f));
			int bottomTextMarginHorizontalAdapted = (int)(bottomTextMarginHorizontal - (ViewUtils.measureTextWidth(bottomText.getPaint(), bottomText.getText().toString(), false)/2f));
			
			// For a configured offset of 200 and a text measuring 120 pixels, the adapted margin
			// is 200 - 60 = 140, before bgSpacing is added.
			ViewUtils.setMargins(leftText, bgSpacing + leftTextMarginHorizontalAdapted, leftTextMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(rightText, bgSpacing + rightTextMarginHorizontalAdapted, rightTextMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setMargins(bottomText, bgSpacing + bottomTextMarginHorizontalAdapted, bottomTextMarginVertical, Integer.MIN_VALUE, Integer.MIN_VALUE);
			ViewUtils.setBottomMargin(moneyView, priceMarginVertical);
		}
	}
	
	/**
	 * Each listener is created once per popup and keeps a reference back to it for reading and
	 * changing the parent slots.
	 */
	private OnClickListener breedListener = new BreedClickListener(this);
	
	private OnClickListener leftDeleteListener = new ClearFirstParentListener(this);
	
	private OnClickListener rightDeleteListener = new ClearSecondParentListener(this);
	
	private OnClickListener leftPickListener = new FirstParentClickListener(this);
	
	private OnClickListener rightPickListener = new SecondParentClickListener(this);
	
	private OnClickListener bottomListener = new ConfirmClickListener(this);
	

	/**
	 * Queues a FirstThumbTask on the first parent; firstParent must be non-null, which updateState
	 * ensures before calling this.
	 */
	private void loadFirstParentThumb() {
		firstParent.queueAction(injector, new FirstThumbTask(BreedPopup.this, injector));
	}
	
	/**
	 * Gives the bottom thumb a shower built from the preview together with a RefreshBreedingTask;
	 * preview must already be set by updatePreview.
	 */
	private void loadPreviewThumb() {
		bottomThumb.setShower(preview.createTask(injector, new RefreshBreedingTask(BreedPopup.this, injector)));
	}
	
	/**
	 * Queues a SecondThumbTask on the second parent, which must be non-null.
	 */
	private void loadSecondParentThumb() {
		secondParent.queueAction(injector, new SecondThumbTask(BreedPopup.this, injector));
	}
	
	/**
	 * Chooses one of four layouts from which parent slots are filled. An empty slot shows the
	 * select text and image and a cleared thumb. A filled slot shows the parent text, its delete
	 * button and a queued thumbnail load. The money view, breed button and bottom text appear only
	 * when both slots are filled.
	 */
	final void updateState() {
		if(firstParent == null && secondParent == null) {
			leftDeleteButton.setVisibility(View.INVISIBLE);
			rightDeleteButton.setVisibility(View.INVISIBLE);
			bottomButton.setVisibility(View.INVISIBLE);
			moneyView.setVisibility(View.INVISIBLE);
			breedButton.setVisibility(View.INVISIBLE);
			
			leftText.setText(R.string.popup_breed_select);
			rightText.setText(R.string.popup_breed_select);
			leftSelect.setVisibility(View.VISIBLE);
			rightSelect.setVisibility(View.VISIBLE);
			bottomText.setVisibility(View.INVISIBLE);
			
			rightThumb.setThumb(null);
			leftThumb.setThumb(null);
			

		} else if(firstParent == null) {
			// Only the right slot is filled here, so its thumbnail is loaded and the left one
			// cleared.
			leftDeleteButton.setVisibility(View.INVISIBLE);
			rightDeleteButton.setVisibility(View.VISIBLE);
			bottomButton.setVisibility(View.INVISIBLE);
			moneyView.setVisibility(View.INVISIBLE);
			breedButton.setVisibility(View.INVISIBLE);
			
			leftText.setText(R.string.popup_breed_select);
			rightText.setText(R.string.popup_breed_parent);
			leftSelect.setVisibility(View.VISIBLE);
			rightSelect.setVisibility(View.INVISIBLE);
			bottomText.setVisibility(View.INVISIBLE);
			
			leftThumb.setThumb(null);
			
			loadSecondParentThumb();
		} else if(secondParent == null)  {
			// Only the left slot is filled here, so its thumbnail is loaded and the right one
			// cleared.
			leftDeleteButton.setVisibility(View.VISIBLE);
			rightDeleteButton.setVisibility(View.INVISIBLE);
			bottomButton.setVisibility(View.INVISIBLE);
			moneyView.setVisibility(View.INVISIBLE);
			breedButton.setVisibility(View.INVISIBLE);
			
			leftText.setText(R.string.popup_breed_parent);
			rightText.setText(R.string.popup_breed_select);
			leftSelect.setVisibility(View.INVISIBLE);
			rightSelect.setVisibility(View.VISIBLE);
			bottomText.setVisibility(View.INVISIBLE);
			
			rightThumb.setThumb(null);
			loadFirstParentThumb();
		} else {
			// Both parents are set, so every action control is shown and both thumbnails are
			// loaded again.
			leftDeleteButton.setVisibility(View.VISIBLE);
			rightDeleteButton.setVisibility(View.VISIBLE);
			bottomButton.setVisibility(View.VISIBLE);
			moneyView.setVisibility(View.VISIBLE);
			breedButton.setVisibility(View.VISIBLE);
			
			leftText.setText(R.string.popup_breed_parent);
			rightText.setText(R.string.popup_breed_parent);
			leftSelect.setVisibility(View.INVISIBLE);
			rightSelect.setVisibility(View.INVISIBLE);
			bottomText.setVisibility(View.VISIBLE);
			
			loadFirstParentThumb();
			loadSecondParentThumb();
		}
		
		// This overrides the bottom button visibility chosen above and ties it to the preview.
		// Callers must run updatePreview first, or the button reflects the previous pair.
		if(preview == null) {
			bottomButton.setVisibility(View.INVISIBLE);
		} else {
			bottomButton.setVisibility(View.VISIBLE);
		}
		
		// Texts may have changed above, so they are centred again on their new widths.
		moveContentOutOfScroll();
	}
	
	/**
	 * The outgoing preview is unselected before it is replaced; passing null only clears it.
	 */
	private void setPreview(CreatureListItem newPreview) {
		if(preview != null)
			preview.unselect(injector);
		
		preview = newPreview;
	}
	
	/**
	 * Without both parents, the preview, its thumbnail and needsRefresh are reset. Otherwise a new
	 * offspring is bred with queue set to false, wrapped as the preview, its hunger cost is shown
	 * as the price, and its thumbnail is loaded.
	 */
	final void updatePreview() {
		if(firstParent == null || secondParent == null) {
			setPreview(null);
			bottomThumb.setThumb(null);
			needsRefresh = true;
			return;
		}
		
		FishEntity previewedFish = breedOffspring(false);
		
		setPreview(new CreatureListItem(previewedFish));
		moneyView.setCurrencyAmount(previewedFish.getHungerCost());
		loadPreviewThumb();
	}
	
	/**
	 * Releasing the preview on detach unselects it. An InjectionException from that is caught and
	 * ignored, so detaching carries on.
	 */
	@Override
    protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		try {
			setPreview(null);
		} catch (InjectionException e) {}
	}
	
	// offspring of the two selected parents, created as an egg
	FishEntity breedOffspring(boolean queue) {
		// The preview calls this with queue false and the breed button with true; both firstParent
		// and secondParent must be non-null.
		return firstParent.breedWith(injector, secondParent, queue).createGenome(null, LifeStage.egg);
	}
	
	/**
	 * After the base preparation the popup scrolls back to the top and busyCounter is cleared.
	 */
	@Override
	protected void prepareContent() {
		super.prepareContent();

		scrollToTop();
		
		busyCounter = 0;
	}
}
