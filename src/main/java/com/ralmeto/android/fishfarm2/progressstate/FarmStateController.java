/*
 * Holds the farm screen's shared UI and progress state as observable values that views subscribe
 * to. It also has nested holders for per-water-type counters, store tab counts and a timed
 * coin-collect round. initialize must run before events arrive: it hooks tank-selection changes
 * into OwnershipListener and registers for update and focus events. The selected-slot value is
 * filled lazily from the player's experience and level, and UpgradeListener and ToolChangeListener
 * keep it current by calling recalculateProgress. reset detaches listeners and drops the nested
 * holders, so their getters return null afterwards.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.aj.o.floatingitems.GameWorld;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.FocusListener;
import com.ralmeto.android.fishfarm2.listener.UpdateListener;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.modes.ExperienceCurve;
import com.ralmeto.android.fishfarm2.modes.FishKind;
import com.ralmeto.android.fishfarm2.modes.PanelKind;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.wallet.XorLong;
import com.ralmeto.android.fishfarm2.task.Task;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;
import com.ralmeto.android.fishfarm2.ui.popup.PurchaseType;
import com.ralmeto.android.fishfarm2.minigame.GameState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FarmStateController extends FarmStateBase implements UpdateListener, FocusListener {
	
	private ObservableSubject<ViewMode> farmMode;
	private ObservableSubject<FishKind> viewType;
	private ObservableSubject<Integer> selectedSlot;
	private ObservableSubject<LoadingStatus> loadingStatus;
	private ObservableSubject<PanelKind> statusMode;
	private ObservableSubject<Boolean> dialogOpen;
	private ObservableSubject<ItemCategory> screenMode;
	
	/**
	 * suspend writes the preferences' time into this clock; it stays at zero until the first
	 * suspend.
	 */
	private TimeValue clock = new TimeValue(0);
	
	/**
	 * Pairs a selected water type with one integer counter per type. Counters are created on
	 * demand, so any type can be queried without setup.
	 */
	public static class CategoryCounters {
		private ObservableSubject<WaterType> current;
		private Map<WaterType,ObservableSubject<Integer>> counts;
		
		public CategoryCounters() {
			current = new ObservableSubject<WaterType>(WaterType.universal);
			counts = new HashMap<WaterType,ObservableSubject<Integer>>();
		}
		
		public ObservableSubject<WaterType> getCurrent() {
			return current;
		}
		
		/**
		 * An unseen type gets a new zero-valued counter that is kept in the map, so repeated calls
		 * return the same subject and earlier listeners stay attached. A null key is accepted by
		 * HashMap and gets its own counter.
		 */
		public ObservableSubject<Integer> countFor(WaterType type) {
			ObservableSubject<Integer> subject = counts.get(type);
			if (subject == null) {
				subject = new ObservableSubject<Integer>(0);
				counts.put(type, subject);
			}
			return subject;
		}
		
		/**
		 * This only detaches listeners: the selected type and every counter value are kept, and
		 * the map is not emptied.
		 */
		public void reset() {
			current.clearListeners();
			Iterator<ObservableSubject<Integer>> iter = counts.values().iterator();
			while (iter.hasNext()) {
				iter.next().clearListeners();
			}
		}
	}
	
	private CategoryCounters universalCounts;
	private CategoryCounters fishCounts;
	
	private ObservableSubject<Integer> coins;
	private ObservableSubject<Integer> gems;
	
	private ObservableSubject<Integer> tokens;
	private ObservableSubject<Integer> keys;
	private ObservableSubject<Integer> tickets;
	private ObservableSubject<Integer> crates;
	private ObservableSubject<Integer> eggs;
	private ObservableSubject<Integer> food;
	private ObservableSubject<Integer> bait;
	private ObservableSubject<Integer> cowries;
	private ObservableSubject<Integer> pearls;
	
	private ObservableSubject<Boolean> tutorialDone;
	
	/**
	 * These are plain flags with no observers, and onFocus sets all seven back to false.
	 */
	private boolean promptVisible;
	private boolean interstitialShown;
	private boolean bannerVisible;
	private boolean menuOpen;
	private boolean rewardPending;
	
	private boolean shopOpen;
	private boolean inventoryOpen;
	
	/**
	 * It is built once in the constructor, so registerObservers attaches a single long-lived
	 * instance to the selected-tank observable.
	 */
	private ChangeListener<Provider> ownershipListener;
	
	/**
	 * Uses the same lazy per-key counter scheme as CategoryCounters, keyed by purchase type, with
	 * the selected type starting at buy.
	 */
	public static class StoreState {
		private ObservableSubject<PurchaseType> type;
		private Map<PurchaseType,ObservableSubject<Integer>> counts;
		
		public StoreState() {
			type = new ObservableSubject<PurchaseType>(PurchaseType.buy);
			counts = new HashMap<PurchaseType,ObservableSubject<Integer>>();
		}
		
		public ObservableSubject<Integer> countFor(PurchaseType type) {
			ObservableSubject<Integer> subject = counts.get(type);
			if (subject == null) {
				subject = new ObservableSubject<Integer>(0);
				counts.put(type, subject);
			}
			return subject;
		} 
		
		public ObservableSubject<PurchaseType> getType() {
			return type;
		}

		/**
		 * This is an alias of getType, and both return the same subject.
		 */
		public ObservableSubject<PurchaseType> getTabState() {
			return getType();
		}
		
		public void reset() {
			type.clearListeners();
			Iterator<ObservableSubject<Integer>> iter = counts.values().iterator();
			while (iter.hasNext()) {
				iter.next().clearListeners();
			}
		}
	}
	
	private StoreState storeState;
	
	/**
	 * Drives one coin-collect round. start records the fish and completion task and switches the
	 * farm mode, createWorld builds the round's actor and resets the observables, and finishRound
	 * tears the round down and pays out. The class is static, so it reaches the farm state through
	 * the session rather than through an enclosing controller.
	 */
	public static class GetReadyTimer {
		private ObservableSubject<Integer> elapsed;
		private ObservableSubject<Integer> limit;
		private ObservableSubject<GameState> state;
		private BaseActor world;
		private FishEntity fish;
		private Task task;
		public GetReadyTimer() {
			elapsed = new ObservableSubject<Integer>(0);
			// The round limit defaults to 60, and both createWorld and finishRound set it back to
			// 60.
			limit = new ObservableSubject<Integer>(60);
			state = new ObservableSubject<GameState>(GameState.getReady);
		}
		
		public void start(InjectorBase game, FishEntity fish, Task task) {
			this.fish = fish;
			this.task = task;
			// This only sets the mode and does not build the world, so createWorld must follow and
			// relies on the fish stored above.
			game.getActivityInjector().getSession().getFarmState().getFarmMode().setValue(ViewMode.coinsCollect);
		}
		
		public void createWorld(InjectorBase game) {
			// Uses the fish stored by start, so calling this before start throws on the null fish.
			world = new GameWorld(game, fish.asFish());
			elapsed.setValue(0);
			limit.setValue(60);
			state.setValue(GameState.getReady);
		}
		
		public void finishRound(InjectorBase game) {
			// The limit is restored even when no round is active.
			limit.setValue(60);
			// A null world means no round exists or it was already finished, so repeated calls pay
			// out at most once per createWorld.
			if (world != null) {
				world.onDetach();
				world = null;
				// A state still at getReady means the round never started, so the world is dropped
				// with no reward and the task does not run.
				if (!isReady()) {
					int elapsedSeconds = getElapsed().getValue();
					// Coins equal the elapsed value: 25 pays CoinAmount(25), which is shown first
					// and then added to the wallet. A value of 0 skips the payment, but the fish
					// is still marked collected and the task still runs.
					if (elapsedSeconds > 0) {
						CoinAmount amount = new CoinAmount(elapsedSeconds);
						game.getActivityInjector().getRewardDisplay().show(amount);
						game.getActivityInjector().getSession().getPlayer().getWallet().add(amount);
					}
					fish.getFishData().onCollected();
					if (task != null) {
						task.run();
					}
				}
			}
		}
		
		public ObservableSubject<Integer> getElapsed() {
			return elapsed;
		}
		public BaseActor getWorld() {
			return world;
		}
		public ObservableSubject<GameState> getState() {
			return state;
		}
		public ObservableSubject<Integer> getLimit() {
			return limit;
		}
		public boolean isReady() {
			return state.getValue() == GameState.getReady;
		}
		
		public void onExitRequested(InjectorBase game) {
			// Reads the exit state held by the session's farm state rather than this instance.
			ObservableSubject<GameState> current = game.getActivityInjector().getSession().getFarmState().getExitState().getState();
			// Before the round starts, exit is immediate. While running or paused, the state moves
			// to questionExit instead. Any other state is ignored.
			if (current.getValue() == GameState.getReady) {
				leave(game);
			} else if (current.getValue() == GameState.running || current.getValue() == GameState.paused) {
				current.setValue(GameState.questionExit);
			}
		}
		
		public void leave(InjectorBase game) {
			// Leaving only resets the farm mode; the world stays until finishRound detaches it.
			game.getActivityInjector().getSession().getFarmState().getFarmMode().setValue(ViewMode.fishFarm);
		}

		
		/**
		 * Detaches listeners only; the world, fish and task references remain.
		 */
		public void reset() {
			elapsed.clearListeners();
			limit.clearListeners();
			state.clearListeners();
		}
	}
	
	private GetReadyTimer exitState;
	
	public FarmStateController(InjectorBase game) {
		super(game);
		farmMode = new ObservableSubject<ViewMode>(ViewMode.fishFarm);
		viewType = new ObservableSubject<FishKind>(FishKind.normal);
		// -1 marks progress as not yet computed, and getSelectedSlot uses it to register its
		// listeners once.
		selectedSlot = new ObservableSubject<Integer>(-1);
		// Starts with a status that has no phase, no game text and progress 0.
		loadingStatus = new ObservableSubject<LoadingStatus>(new LoadingStatus());
		statusMode = new ObservableSubject<PanelKind>(PanelKind.status);
		dialogOpen = new ObservableSubject<Boolean>(false);
		
		universalCounts = new CategoryCounters();
		fishCounts = new CategoryCounters();
		screenMode = new ObservableSubject<ItemCategory>(ItemCategory.creature);
		
		coins = new ObservableSubject<Integer>(0);
		gems = new ObservableSubject<Integer>(0);
		 
		tokens = new ObservableSubject<Integer>(0);
		keys = new ObservableSubject<Integer>(0);
		tickets = new ObservableSubject<Integer>(0);
		crates = new ObservableSubject<Integer>(0);
		eggs = new ObservableSubject<Integer>(0);
		food = new ObservableSubject<Integer>(0);
		bait = new ObservableSubject<Integer>(0);
		cowries = new ObservableSubject<Integer>(0);
		pearls = new ObservableSubject<Integer>(0);
		
		tutorialDone = new ObservableSubject<Boolean>(false);
		
		storeState = new StoreState();
		exitState = new GetReadyTimer();
		// Only the tank-selection listener is created here; the experience and level listeners are
		// made in registerListeners.
		ownershipListener = new OwnershipListener(this);
	}
	
	
	
	@Override
	public void initialize() {
		// Until this runs, tank-selection changes and update or focus events do not reach this
		// controller.
		registerObservers();
	}
	public TimeValue getClock() {
		return clock;
	}
	
	public ObservableSubject<Boolean> getTutorialDone() {
		return tutorialDone;
	}
	
	public ObservableSubject<Integer> getGems() {
		return gems;
	}
	
	public ObservableSubject<Integer> getFood() {
		return food;
	}
	
	public ObservableSubject<Integer> getBait() {
		return bait;
	}
	
	public ObservableSubject<Integer> getCowries() {
		return cowries;
	}
	
	public ObservableSubject<Integer> getPearls() {
		return pearls;
	}
	
	public ObservableSubject<Integer> getCoins() {
		return coins;
	}
	
	public ObservableSubject<Integer> getTokens() {
		return tokens;
	}
	
	public ObservableSubject<Integer> getKeys() {
		return keys;
	}
	
	public ObservableSubject<Integer> getTickets() {
		return tickets;
	}
	
	public ObservableSubject<Integer> getCrates() {
		return crates;
	}
	
	public ObservableSubject<Integer> getEggs() {
		return eggs;
	}
	
	/**
	 * Returns the holder stored in universalCounts, which is null after reset.
	 */
	public CategoryCounters getCreatureCounts() {
		return universalCounts;
	}
	
	public CategoryCounters getFishCounts() {
		return fishCounts;
	}
	
	public StoreState getStoreState() {
		return storeState;
	}
	
	public GetReadyTimer getExitState() {
		return exitState;
	}
	
	public ObservableSubject<ItemCategory> getScreenMode() {
		return screenMode;
	}
	
	public ObservableSubject<ViewMode> getFarmMode() {
		return farmMode;
	}
	
	public ObservableSubject<FishKind> getViewType() {
		return viewType;
	}
	
	public ObservableSubject<Boolean> getDialogOpen() {
		return dialogOpen;
	}
	
	public ObservableSubject<PanelKind> getStatusMode() {
		return statusMode;
	}

	public ObservableSubject<LoadingStatus> getLoadingStatus() {
		return loadingStatus;
	}

	public ObservableValue<Integer> getSelectedSlot() {
		// listeners are registered lazily on first access
		if (selectedSlot.getValue() == -1) {
			registerListeners();
		}
		return selectedSlot;
	}
	
	private void registerListeners() {
		// The first value is computed before subscribing, so the returned subject already holds
		// the progress.
		recalculateProgress();
		game.getActivityInjector().getSession().getPlayer().getExperience().addListener(new UpgradeListener(this));
		game.getActivityInjector().getSession().getPlayer().getLevel().addListener(new ToolChangeListener(this));
	}
	
	// progress within the current level, in thousandths (0..1000)
	void recalculateProgress() {
		XorLong toolLevel = game.getActivityInjector().getSession().getPlayer().getExperience().getValue();
		XorInt toolType = game.getActivityInjector().getSession().getPlayer().getLevel().getValue();
		// Both values are stored encoded and are decoded here before use.
		long currentExperiencePoints = toolLevel.decode();
		int selectedTool = toolType.decode();
		double base = ExperienceCurve.levelToExperience(selectedTool);
		double delta = ExperienceCurve.experienceToNextLevel(selectedTool);
		// Example: if the level starts at 500 points and needs 200 more, 650 points gives
		// (650-500)/200 = 0.75, stored as 750. Points below the level start clamp to 0, and points
		// past the next level clamp to 1000. A zero delta gives infinity, which clamps to 1000, or
		// NaN at exactly the start, which the int cast turns into 0.
		double progress = (double)(currentExperiencePoints - base) / delta;
		progress = Math.max(0, progress);
		progress = Math.min(1, progress);
		// The cast truncates, so 0.7499 becomes 749.
		selectedSlot.setValue((int)(1000* progress));
	}
	
	@Override
	public void reset() {
		// Clears listeners on the subjects this class adds; their values are kept.
		farmMode.clearListeners();
		viewType.clearListeners();
		selectedSlot.clearListeners();
		loadingStatus.clearListeners();
		statusMode.clearListeners();
		dialogOpen.clearListeners();
		gems.clearListeners();
		coins.clearListeners();
		screenMode.clearListeners();
		universalCounts.reset();
		fishCounts.reset();
		// The nested holders are dropped after their reset, so getCreatureCounts, getFishCounts,
		// getStoreState, getExitState and getTabHolder return null from here on.
		universalCounts = null;
		fishCounts = null;
		tokens.clearListeners();
		keys.clearListeners();
		tickets.clearListeners();
		crates.clearListeners();
		eggs.clearListeners();
		food.clearListeners();
		bait.clearListeners();
		cowries.clearListeners();
		pearls.clearListeners();
		storeState.reset();
		storeState = null;
		exitState.reset();
		exitState = null;
	}
	
	@Override
	public void suspend() {
		// The field itself is not replaced; copyFrom receives the preferences' current time in
		// milliseconds.
		clock.copyFrom(new TimeValue(game.getPreferences().getTimeMillis()));
	}
	
	@Override
	public void reload() {
	}
	
	private void registerObservers() {
		game.getActivityInjector().getSession().getPlayer().getTanks().getSelected().addListener(ownershipListener);
		// The casts select the register overload for each listener interface, so the controller is
		// registered twice, once for each event kind.
		game.getActivityInjector().getLifecycleEvents().register((UpdateListener)this);
		game.getActivityInjector().getLifecycleEvents().register((FocusListener)this);
	}


	
	@Override
	public void onUpdate() {
		// Every update forces the plain farm view: mode fishFarm, normal fish kind, status panel,
		// normal screen mode and both base panels shown. The guard only skips rewriting farmMode
		// when it already holds fishFarm; the other five are written every time.
		if (farmMode.getValue() != ViewMode.fishFarm) {
			farmMode.setValue(ViewMode.fishFarm);
		}
		viewType.setValue(FishKind.normal);
		getStatusMode().setValue(PanelKind.status);
		getViewMode().setValue(ScreenMode.normal);
		getInfoVisibility().setValue(PanelVisibility.show);
		getMenuVisibility().setValue(VisibilityState.show);
	}



	@Override
	public void onFocus() {
		// Focus clears all seven popup flags at once.
		menuOpen = false;
		rewardPending = false;
		bannerVisible = false;
		interstitialShown = false;
		shopOpen = false;
		inventoryOpen = false;
		promptVisible = false;
	}



	public boolean getShopOpen() {
		return shopOpen;
	}



	public boolean getInventoryOpen() {
		return inventoryOpen;
	}



	public boolean getMenuOpen() {
		return menuOpen;
	}



	public boolean getRewardPending() {
		return rewardPending;
	}



	public boolean getPromptVisible() {
		return promptVisible;
	}



	public boolean getBannerVisible() {
		return bannerVisible;
	}



	public boolean getInterstitialShown() {
		return interstitialShown;
	}



	public void setMenuOpen(boolean menuOpen) {
		this.menuOpen = menuOpen;
	}



	public void setRewardPending(boolean rewardPending) {
		this.rewardPending = rewardPending;
	}



	public void setPromptVisible(boolean promptVisible) {
		this.promptVisible = promptVisible;
	}



	public void setBannerVisible(boolean bannerVisible) {
		this.bannerVisible = bannerVisible;
	}



	public void setInterstitialShown(boolean interstitialShown) {
		this.interstitialShown = interstitialShown;
	}



	public void setShopOpen(boolean shopOpen) {
		this.shopOpen = shopOpen;
	}



	public void setInventoryOpen(boolean inventoryOpen) {
		this.inventoryOpen = inventoryOpen;
	}

	/**
	 * The popups' names of the flags above: the get-money popup asked to go online for its video
	 * (rewardPending), the friends popup asked to sign in (promptVisible), the gifts popup asked to
	 * sign in (inventoryOpen); the add-ons popup's flag (shopOpen) is reached as f().f().J()/d().
	 */
	public boolean isRewardClaimed() {
		// This is another name for rewardPending, and both pairs of accessors use the same field.
		return getRewardPending();
	}

	public void setRewardClaimed(boolean rewardClaimed) {
		setRewardPending(rewardClaimed);
	}

	public boolean isPublishEnabled() {
		// This is another name for promptVisible and reads the same field.
		return getPromptVisible();
	}

	public void setPublishEnabled(boolean publishEnabled) {
		setPromptVisible(publishEnabled);
	}

	/**
	 * The get-money popup's tab (getTabHolder().getTabState()).
	 */
	public StoreState getTabHolder() {
		// Returns the same object as getStoreState, so it is null after reset.
		return getStoreState();
	}
}
