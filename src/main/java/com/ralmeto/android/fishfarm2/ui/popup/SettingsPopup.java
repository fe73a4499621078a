/*
 * Full-screen settings popup that inflates a fixed layout of titled rows, wires three of them to
 * click handlers, and adds extra panels from the settings panel provider. Setting the injector
 * passes it to every row, inserts the panels before the screen title, then registers a tick
 * listener that keeps the live-wallpaper row's visibility current. Sizing runs in two phases:
 * applyLayout and LayoutRefreshTask reset rows to wrap content and raise needsLayout, and the next
 * onDraw equalizes row heights and sets padding and margins from scaled spacer sizes. The scroll
 * offset is saved in UI state before content changes and on detach, and restored when layout is
 * required.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.TickListener;
import com.ralmeto.android.fishfarm2.ui.layout.ViewUtils;
import com.ralmeto.android.fishfarm2.ui.settings.SettingsBinding;
import com.ralmeto.android.fishfarm2.ui.settings.SettingsTopBinding;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.reusable.FontAwareTextView;
import com.ralmeto.android.fishfarm2.ui.reusable.settings.SettingsView;

import java.util.ArrayList;
import java.util.List;

public class SettingsPopup extends FullScreenPopup<EmptyItem> {

	private FontAwareTextView confirmationTitle;
	private FontAwareTextView closeTitle;
	private FontAwareTextView hudTitle;
	private FontAwareTextView notificationsTitle;
	private FontAwareTextView errorMessagesTitle;
	private FontAwareTextView otherTitle;
	private FontAwareTextView wallpaperTitle;
	private FontAwareTextView soundTitle;
	private FontAwareTextView screenTitle;
	
	private SettingsView purchaseConfirmation;
	private SettingsView saleConfirmation;
	private SettingsView breedConfirmation;
	private SettingsView closeShopCreature;
	private SettingsView closeShopDeco;
	private SettingsView closeShopBackground;
	private SettingsView closeShopGravel;
	private SettingsView closeBreed;
	private SettingsView closeSellCreature;
	private SettingsView closeMoveCreature;
	private SettingsView hudSizeBars;
	private SettingsView hudHungerBars;
	private SettingsView hudVideoRewards;
	private SettingsView hudBreedMood;
	private SettingsView localNotifications;
	private SettingsView errorMessagesDetailed;
	private SettingsView masterVolume;
	private SettingsView bubbleVolume;
	private SettingsView bubblePitch;
	private SettingsView advancedSettings;
	private SettingsView liveWallpaper;
	private SettingsView keepScreenOn;
	private SettingsView knockWallpaper;

	/**
	 * Package-private so TankCallback can force this row to refresh after a wallpaper option is
	 * applied.
	 */
	SettingsView tankWallpaper;
	
	/**
	 * Container of all rows; it receives the outer padding and the inserted panels, and
	 * LayoutRefreshTask calls requestLayout on it.
	 */
	ViewGroup root;
	
	/**
	 * Replaced in addPanels by the provider's list; the views of each panel join the rows whose
	 * heights are equalized.
	 */
	private List<SettingsTopBinding> panels = new ArrayList<SettingsTopBinding>();
	
	/**
	 * One instance is kept so that the listener added on attach is the same object removed on
	 * detach.
	 */
	private TickListener stateListener = new SettingsPopupListener(this);
	/**
	 * Filled on the first call of collectViews and never rebuilt, so it holds the panel views that
	 * existed at that moment.
	 */
	private View[] cachedViews;
	
	/**
	 * True means the next onDraw must recompute row heights and spacing; it starts true so the
	 * first draw sizes everything.
	 */
	protected boolean needsLayout = true;
	
	public SettingsPopup(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Order matters: the layout must be inflated before findViews looks up rows, and rows must
	 * exist before listeners are attached.
	 */
	private void init(Context context) {
		setTitle(R.string.popup_fullscreen_title_settings);
		inflateLayout();
		findViews();
		setButtonListeners();
		
		// A ViewGroup skips onDraw by default; drawing must be enabled because onDraw is where
		// applyTextSizes runs.
		setWillNotDraw(false);
	}
	
	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Rows are inflated into the content container of the full-screen popup base.
		inflater.inflate(R.layout.popup_settings, contentContainer);
	}

	private void findViews() {
		confirmationTitle = (FontAwareTextView) findViewById(R.id.popup_settings_confirmation);
		closeTitle = (FontAwareTextView) findViewById(R.id.popup_settings_close);
		hudTitle = (FontAwareTextView) findViewById(R.id.popup_settings_hud);
		screenTitle = (FontAwareTextView) findViewById(R.id.popup_settings_screen);
		notificationsTitle = (FontAwareTextView) findViewById(R.id.popup_settings_notifications);
		errorMessagesTitle = (FontAwareTextView) findViewById(R.id.popup_settings_errormessages);
		soundTitle = (FontAwareTextView) findViewById(R.id.popup_settings_sound);
		otherTitle = (FontAwareTextView) findViewById(R.id.popup_settings_other);
		wallpaperTitle = (FontAwareTextView) findViewById(R.id.popup_settings_wallpaper);
		
		purchaseConfirmation = (SettingsView) findViewById(R.id.popup_settings_confirmation_purchases);
		saleConfirmation = (SettingsView) findViewById(R.id.popup_settings_confirmation_sales);
		breedConfirmation = (SettingsView) findViewById(R.id.popup_settings_confirmation_breed);
		
		closeShopCreature = (SettingsView) findViewById(R.id.popup_settings_close_shop_creature);
		closeShopDeco = (SettingsView) findViewById(R.id.popup_settings_close_shop_deco);
		closeShopBackground = (SettingsView) findViewById(R.id.popup_settings_close_shop_background);
		closeShopGravel = (SettingsView) findViewById(R.id.popup_settings_close_shop_gravel);
		closeBreed = (SettingsView) findViewById(R.id.popup_settings_close_breed);
		closeSellCreature = (SettingsView) findViewById(R.id.popup_settings_close_sellcreature);
		closeMoveCreature = (SettingsView) findViewById(R.id.popup_settings_close_movecreature);
		
		keepScreenOn = (SettingsView) findViewById(R.id.popup_settings_screen_keepon);
		
		hudSizeBars = (SettingsView) findViewById(R.id.popup_settings_hud_sizebars);
		hudHungerBars = (SettingsView) findViewById(R.id.popup_settings_hud_hungerbars);
		hudVideoRewards = (SettingsView) findViewById(R.id.popup_settings_hud_videorewards);
		hudBreedMood = (SettingsView) findViewById(R.id.popup_settings_hud_breedmood);

		
		localNotifications = (SettingsView) findViewById(R.id.popup_settings_notification_local);
		
		errorMessagesDetailed = (SettingsView) findViewById(R.id.popup_settings_errormessages_detailed);
		
		masterVolume = (SettingsView) findViewById(R.id.popup_settings_sound_master_volume);
		bubblePitch = (SettingsView) findViewById(R.id.popup_settings_sound_bubble_pitch);
		bubbleVolume = (SettingsView) findViewById(R.id.popup_settings_sound_bubble_volume);
		
		advancedSettings = (SettingsView) findViewById(R.id.popup_settings_other_advanced);
		liveWallpaper = (SettingsView) findViewById(R.id.popup_settings_wallpaper_livewallpaper);
		tankWallpaper = (SettingsView) findViewById(R.id.popup_settings_wallpaper_tank);
		knockWallpaper = (SettingsView) findViewById(R.id.popup_settings_wallpaper_knock);
		
		root = (ViewGroup) findViewById(R.id.popup_settings_root);
	}

	private void setButtonListeners() {		
		// Each listener holds this popup and reads its injector at click time, so clicks before
		// setInjector has run would find no injector.
		advancedSettings.setOnClickListener(new AdvancedClickListener(this));
		liveWallpaper.setOnClickListener(new LiveWallpaperClickListener(this));
		tankWallpaper.setOnClickListener(new TankClickListener(this));
	}

	@Override
	public void setInjector(InjectorBase injector) {
		super.setInjector(injector);
		
		confirmationTitle.setInjector(injector);
		closeTitle.setInjector(injector);
		breedConfirmation.setInjector(injector);
		saleConfirmation.setInjector(injector);
		purchaseConfirmation.setInjector(injector);
		closeShopCreature.setInjector(injector);
		closeShopDeco.setInjector(injector);
		closeShopBackground.setInjector(injector);
		closeShopGravel.setInjector(injector);
		closeBreed.setInjector(injector);
		closeSellCreature.setInjector(injector);
		closeMoveCreature.setInjector(injector);
		
		hudHungerBars.setInjector(injector);
		hudVideoRewards.setInjector(injector);
		hudBreedMood.setInjector(injector);
		knockWallpaper.setInjector(injector);
		hudSizeBars.setInjector(injector);
		
		localNotifications.setInjector(injector);
		
		errorMessagesDetailed.setInjector(injector);
		hudTitle.setInjector(injector);
		screenTitle.setInjector(injector);
		keepScreenOn.setInjector(injector);
		
		notificationsTitle.setInjector(injector);
		errorMessagesTitle.setInjector(injector);
		soundTitle.setInjector(injector);
		masterVolume.setInjector(injector);
		bubblePitch.setInjector(injector);
		bubbleVolume.setInjector(injector);
		otherTitle.setInjector(injector);
		wallpaperTitle.setInjector(injector);
		advancedSettings.setInjector(injector);
		liveWallpaper.setInjector(injector);
		tankWallpaper.setInjector(injector);
		
		// Panels are created through the injector, so they can only be added once the injector has
		// been passed up to the base class.
		addPanels();
		
		registerStateListener();
	}

	/**
	 * Called from setInjector and onAttachedToWindow; it does nothing while the injector is null,
	 * and refreshes both visibilities at once so the rows are right before the first tick.
	 */
	private void registerStateListener() {
		if (injector != null) {
			updateWallpaperVisibility();
			updateVideoRewardsVisibility();
			
			injector.getActivityInjector().getTickNotifier().addListener(stateListener);
		}
	}

	/**
	 * Assumes the injector is set; onDetachedFromWindow catches the InjectionException this path
	 * can throw.
	 */
	private void unregisterStateListener() {
		injector.getActivityInjector().getTickNotifier().removeListener(stateListener);
	}

	/**
	 * Only hides the video-rewards row when the free offer is disabled; nothing here shows it
	 * again.
	 */
	private void updateVideoRewardsVisibility() {
		if (!injector.getActivityInjector().getState().getFreeOffer().isEnabled()) {
			hudVideoRewards.setVisibility(View.GONE);
		}
	}

	/**
	 * Changes the live-wallpaper row only when its current visibility differs from what the
	 * activity wants, calling onContentChanging first so the scroll offset is saved before the
	 * content shifts; every exception is swallowed so a tick never breaks the popup.
	 */
	final void updateWallpaperVisibility() {
		try {
			int wallpaperVisibility = liveWallpaper.getVisibility();
			if (injector.getActivityInjector().hidesLiveWallpaperOption()) {
				if (wallpaperVisibility != View.GONE) {
					onContentChanging();
					liveWallpaper.setVisibility(View.GONE);
				}
			} else {
				if (wallpaperVisibility != View.VISIBLE) {
					onContentChanging();
					// VISIBLE is the constant inherited from View, the same value as View.VISIBLE.
					liveWallpaper.setVisibility(VISIBLE);
				}
			}
		} catch (InjectionException ex) {
			// nothing to do
		} catch (Throwable ex) {
			// ignored
		}
	}

	@Override
	protected void onContentChanging() {
		injector.getActivityInjector().getState().getUiState().getSettingsScroll().setValue(Integer.valueOf(getScrollOffset()));
		super.onContentChanging();
	}

	/**
	 * Each panel gets the injector, but only panels in the settingsTop section are put into the
	 * layout here, each inserted at the current index of screenTitle, i.e. just before it.
	 */
	private void addPanels() {
		panels = injector.getActivityInjector().getSettingsPanelProvider().createPanels(new LayoutRefreshTask(this, injector));
		
		for (SettingsBinding panel : panels) {
			panel.screen.setInjector(injector);
			
			switch (panel.section) {
			case settingsTop:
				// Example: with screenTitle at child 5, the first panel goes in at 5 and
				// screenTitle moves to 6; the next panel goes in at 6, so panels keep the
				// provider's order.
				int spacerIndex = root.indexOfChild(screenTitle);
				root.addView((View) panel.screen, spacerIndex);
				break;
			}
		}
	}

	@Override
	public void applyLayout(Resources resources, Point screenSize) {
		super.applyLayout(resources, screenSize);
		confirmationTitle.applyLayout(resources, screenSize);
		closeTitle.applyLayout(resources, screenSize);
		hudTitle.applyLayout(resources, screenSize);
		notificationsTitle.applyLayout(resources, screenSize);
		errorMessagesTitle.applyLayout(resources, screenSize);
		otherTitle.applyLayout(resources, screenSize);
		wallpaperTitle.applyLayout(resources, screenSize);
		soundTitle.applyLayout(resources, screenSize);
		screenTitle.applyLayout(resources, screenSize);
		keepScreenOn.applyLayout(resources, screenSize);
		
		breedConfirmation.applyLayout(resources, screenSize);
		saleConfirmation.applyLayout(resources, screenSize);
		purchaseConfirmation.applyLayout(resources, screenSize);
		
		closeShopCreature.applyLayout(resources, screenSize);
		closeShopDeco.applyLayout(resources, screenSize);
		closeShopBackground.applyLayout(resources, screenSize);
		closeShopGravel.applyLayout(resources, screenSize);
		closeBreed.applyLayout(resources, screenSize);
		closeSellCreature.applyLayout(resources, screenSize);
		closeMoveCreature.applyLayout(resources, screenSize);
		
		localNotifications.applyLayout(resources, screenSize);
		
		errorMessagesDetailed.applyLayout(resources, screenSize);
		
		hudHungerBars.applyLayout(resources, screenSize);
		hudVideoRewards.applyLayout(resources, screenSize);
		hudBreedMood.applyLayout(resources, screenSize);
		knockWallpaper.applyLayout(resources, screenSize);
		hudSizeBars.applyLayout(resources, screenSize);
		
		bubblePitch.applyLayout(resources, screenSize);
		bubbleVolume.applyLayout(resources, screenSize);
		masterVolume.applyLayout(resources, screenSize);
		
		advancedSettings.applyLayout(resources, screenSize);
		liveWallpaper.applyLayout(resources, screenSize);
		tankWallpaper.applyLayout(resources, screenSize);
		
		for (SettingsBinding panel : panels) {
			panel.screen.applyLayout(resources, screenSize);
		}
		
		resetViewSizes();
		
		needsLayout = true;
	}

	@Override
	protected PopupState getPopupState() {
		return new SettingsState();
	}

	/**
	 * Lists the rows whose heights applyTextSizes equalizes; section titles are not included, so
	 * they keep their own height.
	 */
	private View[] collectViews() {
		if (cachedViews == null) {
			List<View> views = new ArrayList<View>();
			
			views.add(purchaseConfirmation);
			views.add(saleConfirmation);
			views.add(breedConfirmation);
			
			views.add(hudSizeBars);
			views.add(hudHungerBars);
			views.add(hudVideoRewards);
			views.add(hudBreedMood);
			
			views.add(errorMessagesDetailed);
			
			views.add(masterVolume);
			views.add(bubbleVolume);
			views.add(bubblePitch);
			
			views.add(advancedSettings);
			views.add(liveWallpaper);
			views.add(keepScreenOn);
			views.add(knockWallpaper);
			views.add(tankWallpaper);
			
			views.add(closeShopCreature);
			views.add(closeShopDeco);
			views.add(closeShopBackground);
			views.add(closeShopGravel);
			views.add(closeBreed);
			views.add(closeMoveCreature);
			views.add(closeSellCreature);
			
			for (SettingsTopBinding panel : panels) {
				for (View panelView : panel.views) {
					views.add(panelView);
				}
			}
			
			cachedViews = views.toArray(new View[0]);
		}
		
		return cachedViews;
	}
	
	/**
	 * Setting every row back to WRAP_CONTENT lets the next measure give natural heights, which
	 * applyTextSizes then compares.
	 */
	final void resetViewSizes() {
		View[] views = collectViews();
		
		for (View view : views) {
			ViewUtils.setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	/**
	 * Runs from onDraw once rows have measured heights: it gives visible rows a common height when
	 * their sizes are close, then sets the outer padding and top margins.
	 */
	private void applyTextSizes() {
		View[] views = collectViews();
		
		// determine the height range of the visible rows
		int smallHeight = Integer.MAX_VALUE;
		int bigHeight = 0;
		
		for (View view : views) {
			if (view.getVisibility() != View.GONE) {
				int itemHeight = view.getHeight();
				bigHeight = Math.max(bigHeight, itemHeight);
				smallHeight = Math.min(smallHeight, itemHeight);
			}
		}
		
		// A zero smallest height is excluded to avoid dividing by zero. Integer division
		// truncates: heights 40 and 100 give 2, so every visible row becomes 100; 30 and 119 give
		// 3, still equalized; 30 and 130 give 4, so rows keep their natural heights.
		boolean rangeNotTooBig = smallHeight != 0 && (bigHeight / smallHeight) <= 3;
		if (rangeNotTooBig) {
			for (View view : collectViews()) {
				if (view.getVisibility() != View.GONE) {
					ViewUtils.setHeight(view, bigHeight);
				}
			}
		}
		
		// All three spacer sizes are scaled from the confirmation title's text appearance with
		// relative integer resources, so spacing follows the text size.
		int sizeSpacerOuter = ViewUtils.getScaledDimension(injector, confirmationTitle.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_settings_outer);
		int sizeSpacerSmall = ViewUtils.getScaledDimension(injector, confirmationTitle.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_settings_small);
		int sizeSpacerLarger = ViewUtils.getScaledDimension(injector, confirmationTitle.getTextAppearanceDefinition(), R.integer.rel_spa_textsize_popup_settings_large);
		
		ViewUtils.setPadding(root, sizeSpacerOuter, sizeSpacerOuter, sizeSpacerOuter, sizeSpacerOuter);
		
		// Each title and one row per group get the larger spacer, and the other rows get the small
		// one, which separates the groups visibly.
		ViewUtils.setTopMargin(confirmationTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(purchaseConfirmation, sizeSpacerSmall);
		ViewUtils.setTopMargin(saleConfirmation, sizeSpacerSmall);
		ViewUtils.setTopMargin(breedConfirmation, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(closeTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(closeShopCreature, sizeSpacerSmall);
		ViewUtils.setTopMargin(closeShopDeco, sizeSpacerSmall);
		ViewUtils.setTopMargin(closeShopBackground, sizeSpacerSmall);
		ViewUtils.setTopMargin(closeShopGravel, sizeSpacerSmall);
		ViewUtils.setTopMargin(closeSellCreature, sizeSpacerSmall);
		ViewUtils.setTopMargin(closeMoveCreature, sizeSpacerSmall);
		ViewUtils.setTopMargin(closeBreed, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(screenTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(keepScreenOn, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(hudTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(hudSizeBars, sizeSpacerSmall);
		ViewUtils.setTopMargin(hudBreedMood, sizeSpacerSmall);
		ViewUtils.setTopMargin(hudVideoRewards, sizeSpacerSmall);
		ViewUtils.setTopMargin(hudHungerBars, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(soundTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(masterVolume, sizeSpacerSmall);
		ViewUtils.setTopMargin(bubbleVolume, sizeSpacerSmall);
		ViewUtils.setTopMargin(bubblePitch, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(notificationsTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(errorMessagesTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(errorMessagesDetailed, sizeSpacerLarger);
		ViewUtils.setTopMargin(localNotifications, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(otherTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(advancedSettings, sizeSpacerLarger);
		
		ViewUtils.setTopMargin(wallpaperTitle, sizeSpacerLarger);
		ViewUtils.setTopMargin(liveWallpaper, sizeSpacerSmall);
		ViewUtils.setTopMargin(tankWallpaper, sizeSpacerSmall);
		ViewUtils.setTopMargin(knockWallpaper, sizeSpacerLarger);
		
		// Panels set their own margins from the same two spacer sizes.
		for (SettingsTopBinding panel : panels) {
			panel.onSizeChanged(sizeSpacerSmall, sizeSpacerLarger);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (needsLayout) {
			applyTextSizes();
			needsLayout = false;
		}
		
		super.onDraw(canvas);
	}

	@Override
	protected void onLayoutRequired() {
		// Restores the offset saved by onContentChanging or onDetachedFromWindow; the cast relies
		// on those methods storing an Integer.
		scrollToY((Integer) injector.getActivityInjector().getState().getUiState().getSettingsScroll().getValue());
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerStateListener();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		try {
			unregisterStateListener();
			injector.getActivityInjector().getState().getUiState().getSettingsScroll().setValue(Integer.valueOf(getScrollOffset()));
		} catch (InjectionException e) {
			// nothing to do
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	protected HelpPage getPopupType() {
		return HelpPage.settings;
	}

	@Override
	public void setParameters(EmptyItem parameters) {
		// nothing to do here, no parameters to set
	}

	/**
	 * The popup handles its own scrolling offset through scrollToY and getScrollOffset rather than
	 * a scroll view from the base class.
	 */
	@Override
	protected boolean usesScrollView() {
		return false;
	}

	@Override
	protected void applyBottomSpacing(int sizeSpacerOuter, int sizeSpacerSmall) {
		// nothing to do here
	}

	@Override
	protected BaseListPopup createBottomContent() {
		// no bottom content
		return null;
	}

	/**
	 * The settings fill the whole popup height.
	 */
	protected boolean usesFullHeight() {
		return true;
	}
}
