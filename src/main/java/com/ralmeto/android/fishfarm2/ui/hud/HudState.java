package com.ralmeto.android.fishfarm2.ui.hud;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.modes.PanelKind;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.ui.listview.ScrollPositions;
import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;
import com.ralmeto.android.fishfarm2.ui.popup.PurchaseType;

/**
 * The state the HUD shows and changes, as the HUD reads it: the modes of the farm screen (held by
 * the farm state, progressstate.FarmStateController) under the names the HUD uses, and the flags and
 * positions of the settings and skills screens that only the views keep (busy, paused, splash
 * shown, scroll positions).
 */
public class HudState {
	private final InjectorBase game;
	private final ObservableSubject<Boolean> busy = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<Boolean> paused = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<Boolean> liteMode = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<Boolean> loadFlag = new ObservableSubject<Boolean>(false);
	private final ObservableSubject<Integer> settingsScroll = new ObservableSubject<Integer>(0);
	private final ObservableSubject<Integer> skillsScroll = new ObservableSubject<Integer>(0);
	private ShopState creatureShop;
	private ShopState decoShop;

	/**
	 * The water type that a shop's list is filtered by.
	 */
	public static class ShopState {
		private final FarmStateController.CategoryCounters counters;

		ShopState(FarmStateController.CategoryCounters counters) {
			this.counters = counters;
		}

		public ObservableSubject<WaterType> getWaterType() {
			return counters.getCurrent();
		}
	}

	public HudState(InjectorBase game) {
		this.game = game;
	}

	private FarmStateController getFarm() {
		return game.getActivityInjector().getProgressController().getPrimaryState();
	}

	/**
	 * The HUD mode: normal, feed, edit or knock.
	 */
	public ObservableSubject<ScreenMode> getScreenMode() {
		return getFarm().getViewMode();
	}

	public ObservableSubject<SubscriptionTier> getFoodState() {
		return getFarm().getFishMode();
	}

	public ObservableSubject<SubscriptionTier> getSubscriptionTier() {
		return getFarm().getFishMode();
	}

	public ObservableSubject<SubscriptionTier> getSubscription() {
		return getFarm().getFishMode();
	}

	public ObservableSubject<PanelVisibility> getCreaturesState() {
		return getFarm().getInfoVisibility();
	}

	public ObservableSubject<PanelVisibility> getPanelVisibility() {
		return getFarm().getInfoVisibility();
	}

	public ObservableSubject<VisibilityState> getDecoState() {
		return getFarm().getMenuVisibility();
	}

	public ObservableSubject<VisibilityState> getVisibilityState() {
		return getFarm().getMenuVisibility();
	}

	/**
	 * What the upper HUD shows: the tank's status or the actions of the selected decoration.
	 */
	public ObservableSubject<PanelKind> getUpperHudMode() {
		return getFarm().getStatusMode();
	}

	public ObservableSubject<PanelKind> getPanelKind() {
		return getFarm().getStatusMode();
	}

	public ObservableSubject<ItemCategory> getShopCategory() {
		return getFarm().getScreenMode();
	}

	public ObservableSubject<ItemCategory> getItemCategory() {
		return getFarm().getScreenMode();
	}

	/**
	 * The level progress bar, in thousandths of the current level.
	 */
	public ObservableValue<Integer> getXpProgress() {
		return getFarm().getSelectedSlot();
	}

	public boolean isTutorialDone() {
		return getFarm().getTutorialDone().getValue();
	}

	public ShopState getCreatureShopState() {
		if (creatureShop == null) {
			creatureShop = new ShopState(getFarm().getCreatureCounts());
		}
		return creatureShop;
	}

	public ShopState getDecoShopState() {
		if (decoShop == null) {
			decoShop = new ShopState(getFarm().getFishCounts());
		}
		return decoShop;
	}

	/**
	 * The splash's loading phase, its text and progress.
	 */
	public ObservableSubject<LoadingStatus> getLoadingStatus() {
		return getFarm().getLoadingStatus();
	}

	/**
	 * Publishes a loading phase on the splash, under each of the names that callers use.
	 */
	public void show(LoadingStatus status) {
		getLoadingStatus().setValue(status);
	}

	public void setStatus(LoadingStatus status) {
		show(status);
	}

	public void post(LoadingStatus status) {
		show(status);
	}

	/**
	 * The parts that only lead on to the loading phase.
	 */
	public HudState getStatusBar() {
		return this;
	}

	public HudState getLoadingView() {
		return this;
	}

	/**
	 * The farm screen's view: the tank (fishFarm) or the coins-collect mini game.
	 */
	public ObservableSubject<ViewMode> getViewMode() {
		return getFarm().getFarmMode();
	}

	public ObservableSubject<FishKind> getFishKind() {
		return getFarm().getViewType();
	}

	/**
	 * True while a long operation runs and the please-wait group blocks the screen.
	 */
	public ObservableSubject<Boolean> getBusy() {
		return busy;
	}

	public ObservableSubject<Boolean> getInputBlocked() {
		return busy;
	}

	/**
	 * A friend's tank puts its fish back one by one; the please-wait group shows meanwhile
	 * (reached as getFriendScreen()).
	 */
	public ObservableSubject<Boolean> getLoadingIndicator() {
		return busy;
	}

	public boolean isLocked() {
		return busy.getValue();
	}

	/**
	 * True while a full-screen popup holds the game.
	 */
	public ObservableSubject<Boolean> getPaused() {
		return paused;
	}

	/**
	 * Lite mode: the HUD changes without animations and leaves keep-screen-on as it is. Nothing
	 * in the game switches it on.
	 */
	public ObservableSubject<Boolean> getLiteMode() {
		return liteMode;
	}

	/**
	 * Whether the HUD changes with animations (not while lite mode holds).
	 */
	public boolean isAnimating() {
		return !getLiteMode().getValue();
	}

	/**
	 * Whether the auto-food add-on is active (the store's food add-on), under each of the names
	 * that callers use.
	 */
	public ObservableValue<Boolean> getAddons() {
		return game.getActivityInjector().getIapStore().getFoodEnabled();
	}

	public ObservableValue<Boolean> getHudFlag() {
		return getAddons();
	}

	public ObservableValue<Boolean> getAutoFeed() {
		return getAddons();
	}

	/**
	 * The player's settings, as the settings store holds them.
	 */
	public Settings2 getValues() {
		return game.getActivityInjector().getPlayer().getSettings();
	}

	public ObservableValue getSetting(SettingItem item) {
		return getValues().getSetting(item);
	}

	public ObservableValue get(SettingItem item) {
		return getValues().get(item);
	}

	public void set(SettingItem item, boolean value) {
		getValues().set(item, value);
	}

	/**
	 * The lists' scroll positions.
	 */
	public ScrollPositions getUiSettings() {
		return game.getActivityInjector().getUiPreferences();
	}

	public ScrollPositions.ByKey<PurchaseType> getScrollPositions() {
		return getUiSettings().getScrollPositions();
	}

	public ObservableSubject<Integer> getScrollPositionSetting() {
		return getUiSettings().getScrollPositionSetting();
	}

	/**
	 * Set when the splash is shown.
	 */
	public ObservableSubject<Boolean> getLoadFlag() {
		return loadFlag;
	}

	/**
	 * The back key in a view mode other than the tank: the coins-collect round asks to leave.
	 */
	public HudState getViewModeHandler() {
		return this;
	}

	public void onBack(InjectorBase game) {
		getFarm().getExitState().onExitRequested(game);
	}

	/**
	 * The scroll positions that the lists return to when they are shown again (those of the item
	 * lists are kept with the others in ui.listview.ScrollPositions).
	 */
	public ObservableSubject<Integer> getAchievementsScrollPosition() {
		return game.getActivityInjector().getUiPreferences().getAchievementsScrollPosition();
	}

	public ObservableSubject<Integer> getBackgroundScrollPosition() {
		return game.getActivityInjector().getUiPreferences().getBackgroundScrollPosition();
	}

	public ObservableSubject<Integer> getCollectionScrollPosition() {
		return game.getActivityInjector().getUiPreferences().getCollectionScrollPosition();
	}

	public ObservableSubject<Integer> getFriendListScrollPosition() {
		return game.getActivityInjector().getUiPreferences().getFriendListScrollPosition();
	}

	public ObservableSubject<Integer> getGiftListPosition() {
		return game.getActivityInjector().getUiPreferences().getGiftListPosition();
	}

	public ObservableSubject<Integer> getGravelScrollPosition() {
		return game.getActivityInjector().getUiPreferences().getGravelScrollPosition();
	}

	public ObservableSubject<Integer> getSettingsScroll() {
		return settingsScroll;
	}

	public ObservableSubject<Integer> getSkillsScrollOffset() {
		return skillsScroll;
	}

	/**
	 * Set when the gifts popup asked to sign in; cleared when the game gets the focus again (the
	 * farm state's inventoryOpen flag).
	 */
	public boolean hasPendingNotice() {
		return getFarm().getInventoryOpen();
	}

	public void setPendingNotice(boolean pendingNotice) {
		getFarm().setInventoryOpen(pendingNotice);
	}
}
