/*
 * A lazily loaded snapshot of the game values that tutorial conditions read. reset puts each
 * cached field back to a sentinel (0, null, false or the type's MIN_VALUE). Each getter that finds
 * its sentinel calls a loader that reads the world, player, screen stack or store and fills one or
 * more fields. A value is then fetched once per reset, unless the loaded value equals the
 * sentinel. Some fields share a guard: totalCount for the tank counts, creatureCount for the fish
 * counts, both times for each other, settingsLoaded for the flags. canUseTank, isPremium,
 * isTutorialDone and isAnimating read live on every call.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.fish.FoodState;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.store.AbstractIapStore;
import com.ralmeto.android.fishfarm2.ui.popup.ItemCategory;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import java.util.List;

public class TutorialState {
  private boolean soundEnabled;
  private boolean musicEnabled;
  private SubscriptionTier config;
  private ItemCategory guiCache;
  private int maxCapacity;
  private int capacity;
  private int minCapacity;
  private int totalCount;
  private int smallCount;
  private int mediumCount;
  private int largeCount;
  private int saltCount;
  private int freshCount;
  private int specialCount;
  /**
   * The tank the tank manager currently provides, whatever its ownership; getOwnTank returns this
   * field, not ownedTank.
   */
  private Aquarium currentTank;
  /**
   * Set only when currentTank is owned. reset does not clear it, so it holds the last owned tank
   * seen until another one replaces it, and loadCreatureStats walks that tank.
   */
  private Aquarium ownedTank;
  /**
   * Integer.MIN_VALUE means not loaded. It also guards hungry, low health, adult, egg, hatched,
   * not-ready and unfinished counts.
   */
  private int creatureCount;
  private int hungryCount;
  private int lowHealthCount;
  private int adultCount;
  private int eggCount;
  private int notReadyCount;
  private int unfinishedCount;
  private int unfinishedEggCount;
  private int hatchedCount;
  /**
   * Filled from the account balance's coin amount, while sessionTime comes from its cowries
   * amount.
   */
  private long playTime;
  private long sessionTime;
  private int coins;
  private int gems;
  /**
   * A separate flag because selectedScreen can stay null after loading, when the screen stack is
   * empty.
   */
  private boolean selectionLoaded;
  private ScreenType selectedScreen;
  private boolean settingsLoaded;
  private boolean notificationsEnabled;
  private InjectorBase game;

  public TutorialState(InjectorBase container) {
    game = container;
  }

  // Values are loaded lazily on first access after a reset.
  public void reset() {
    // 0 marks the tank counts as not loaded. With no tanks at all, each tank getter reloads, which
    // adds nothing. The per-size and per-water counters restart at 0 so the loader's increments
    // count from scratch.
    totalCount = 0;
    largeCount = 0;
    mediumCount = 0;
    smallCount = 0;
    freshCount = 0;
    saltCount = 0;
    specialCount = 0;
    currentTank = null;
    // MIN_VALUE rather than 0, because an owned tank with no fish really yields 0; that 0 then
    // counts as loaded.
    creatureCount = Integer.MIN_VALUE;
    hungryCount = 0;
    lowHealthCount = 0;
    adultCount = 0;
    hatchedCount = 0;
    eggCount = 0;
    notReadyCount = 0;
    unfinishedCount = 0;
    unfinishedEggCount = 0;
    playTime = Long.MIN_VALUE;
    sessionTime = Long.MIN_VALUE;
    coins = Integer.MIN_VALUE;
    gems = Integer.MIN_VALUE;
    selectionLoaded = false;
    selectedScreen = null;
    settingsLoaded = false;
    notificationsEnabled = false;
    musicEnabled = false;
    config = null;
    guiCache = null;
    capacity = Integer.MIN_VALUE;
    minCapacity = Integer.MIN_VALUE;
    maxCapacity = Integer.MIN_VALUE;
  }

  /**
   * Counts tanks by size and by water type. Sizes and water types outside the listed cases are not
   * counted, so the size counts can add up to less than totalCount. Example: tanks small-salt,
   * large-fresh and one of another size give total 3, small 1, large 1, salt 1, fresh 1.
   * specialCount counts tanks that report isFishFull.
   */
  private void loadCreatureCounts() {
    TankManager tanks =
        game.getActivityInjector().getWorld().getPlayer()
            .getTankManager();
    List<Aquarium> tankList = (List<Aquarium>) tanks.getTanksObservable().get();
    totalCount = tankList.size();
    for (Aquarium tank : tankList) {
      TankSize size = (TankSize) tank.getSize().get();
      switch (size) {
        case small:
          smallCount++;
          break;
        case medium:
          mediumCount++;
          break;
        case large:
          largeCount++;
          break;
        default:
          break;
      }
      WaterType waterType = (WaterType) tank.getWaterType().get();
      switch (waterType) {
        case salt:
          saltCount++;
          break;
        case fresh:
          freshCount++;
          break;
        default:
          break;
      }
      if (tank.isFishFull()) {
        specialCount++;
      }
    }
    Provider item = (Provider) tanks.getTankItems().get();
    currentTank = item.getValue();
    // When the current tank is not owned, ownedTank keeps its earlier value rather than becoming
    // null.
    if (currentTank != null
        && currentTank.getOwnership() == Ownership.own) {
      ownedTank = currentTank;
    }
  }

  private void loadOwnTank() {
    TankManager tanks =
        game.getActivityInjector().getWorld().getPlayer()
            .getTankManager();
    Provider item = (Provider) tanks.getTankItems().get();
    currentTank = item.getValue();
    if (currentTank != null
        && currentTank.getOwnership() == Ownership.own) {
      ownedTank = currentTank;
    }
  }

  /**
   * Walks the fish of ownedTank, not currentTank. A fish counts as hungry when its food state is
   * hungry or noFood, and as low health when its happiness is under 0.2. Example: an adult that is
   * hungry at 0.1, an egg with noFood at 0.5, and a hatched fish in another food state at 0.3 give
   * hungry 2, low health 1, adult 1, egg 1, hatched 1, unfinished 2, unfinished egg 1 and
   * creatureCount 3.
   */
  private void loadCreatureStats() {
    // Loads the tank first when no tank getter has run since the last reset.
    if (currentTank == null) {
      loadOwnTank();
    }
    // With no owned tank the counts stay 0 and creatureCount stays Integer.MIN_VALUE, so each fish
    // getter retries, and getCreatureCount returns Integer.MIN_VALUE.
    if (ownedTank != null) {
      for (FishEntity fish : (List<FishEntity>) ownedTank.getFishes().get()) {
        if (fish.getFishData().getFoodState() == FoodState.hungry) {
          hungryCount++;
        }
        if (fish.getFishData().getFoodState() == FoodState.noFood) {
          hungryCount++;
        }
        float damage = fish.getFishData().getHappiness();
        if (damage < 0.2F) {
          lowHealthCount++;
        }
        LifeStage stage = fish.getFishData().getLifeStage();
        if (stage == LifeStage.adult) {
          adultCount++;
        } else if (stage == LifeStage.egg) {
          eggCount++;
        } else if (stage == LifeStage.hatched) {
          hatchedCount++;
        }
        FishReadiness readiness = fish.getFishData().getCollectState();
        if (readiness == FishReadiness.notReadyWait) {
          notReadyCount++;
        }
        // Every stage other than adult counts as unfinished, including stages beyond egg and
        // hatched.
        if (fish.getFishData().getLifeStage() != LifeStage.adult) {
          unfinishedCount++;
          if (stage == LifeStage.egg) {
            unfinishedEggCount++;
          }
        }
      }
      // Set after the loop, so the guard clears only once every count has been gathered.
      creatureCount = ((List) ownedTank.getFishes().get()).size();
    }
  }

  /**
   * Fills both times from a single balance read, which is why the time getters test both sentinels
   * before loading.
   */
  public void loadTimes() {
    Wallet pair = ((com.ralmeto.android.fishfarm2.wallet.Wallet) game.getActivityInjector().getWorld().getPlayer()
        .getAccount().getBalance().get()).toPair();
    playTime = pair.getCoins().getAmount();
    sessionTime = pair.getCowries().getAmount();
  }

  public void loadGems() {
    // The player's value is an XorInt; decode gives the plain number cached here.
    gems = ((XorInt) game.getActivityInjector().getWorld().getPlayer().getGems().get()).decode();
  }

  public void loadCoins() {
    coins = ((XorInt) game.getActivityInjector().getWorld().getPlayer().getCoins().get()).decode();
  }

  private void loadSelectedScreen() {
    // Marked before the lookup, so an empty stack leaves selectedScreen null without another
    // lookup on the next call.
    selectionLoaded = true;
    ScreenEntry screen =
        game.getActivityInjector().getScreenStackManager().getTop();
    if (screen != null) {
      selectedScreen = screen.getScreen().getType();
    }
  }

  /**
   * Reads all three flags in one pass: music from the exchange flag, notifications from the jp
   * flag, sound from the food flag.
   */
  private void loadSettingFlags() {
    AbstractIapStore store = game.getActivityInjector().getIapStore();
    musicEnabled = (Boolean) store.getExchangeEnabled().get();
    notificationsEnabled = (Boolean) store.getJpEnabled().get();
    soundEnabled = (Boolean) store.getFoodEnabled().get();
    settingsLoaded = true;
  }

  public int getTotalCount() {
    if (totalCount == 0) {
      loadCreatureCounts();
    }
    return totalCount;
  }

  public int getSmallCount() {
    if (totalCount == 0) {
      loadCreatureCounts();
    }
    return smallCount;
  }

  public int getLargeCount() {
    if (totalCount == 0) {
      loadCreatureCounts();
    }
    return largeCount;
  }

  public int getSaltCount() {
    if (totalCount == 0) {
      loadCreatureCounts();
    }
    return saltCount;
  }

  public int getFreshCount() {
    if (totalCount == 0) {
      loadCreatureCounts();
    }
    return freshCount;
  }

  public int getSpecialCount() {
    if (totalCount == 0) {
      loadCreatureCounts();
    }
    return specialCount;
  }

  /**
   * The result can be a tank the player does not own. It is null when the manager provides no
   * tank, and then each call retries.
   */
  public Aquarium getOwnTank() {
    if (currentTank == null) {
      loadOwnTank();
    }
    return currentTank;
  }

  public int getCreatureCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return creatureCount;
  }

  public int getHungryCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return hungryCount;
  }

  public int getLowHealthCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return lowHealthCount;
  }

  public int getHatchedCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return hatchedCount;
  }

  public int getEggCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return eggCount;
  }

  public int getNotReadyCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return notReadyCount;
  }

  public int getUnfinishedCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return unfinishedCount;
  }

  public int getUnfinishedEggCount() {
    if (creatureCount == Integer.MIN_VALUE) {
      loadCreatureStats();
    }
    return unfinishedEggCount;
  }

  public long getPlayTime() {
    if (playTime == Long.MIN_VALUE
        && sessionTime == Long.MIN_VALUE) {
      loadTimes();
    }
    return playTime;
  }

  public long getSessionTime() {
    if (playTime == Long.MIN_VALUE
        && sessionTime == Long.MIN_VALUE) {
      loadTimes();
    }
    return sessionTime;
  }

  public int getCoins() {
    if (coins == Integer.MIN_VALUE) {
      loadCoins();
    }
    return coins;
  }

  public int getGems() {
    if (gems == Integer.MIN_VALUE) {
      loadGems();
    }
    return gems;
  }

  public ScreenType getSelectedScreen() {
    if (!selectionLoaded) {
      loadSelectedScreen();
    }
    return selectedScreen;
  }

  public boolean isNotificationsEnabled() {
    if (!settingsLoaded) {
      loadSettingFlags();
    }
    return notificationsEnabled;
  }

  public boolean isSoundEnabled() {
    if (!settingsLoaded) {
      loadSettingFlags();
    }
    return soundEnabled;
  }

  public SubscriptionTier getConfig() {
    if (config == null) {
      // Cached after the first non-null read; a null result is fetched again on each call.
      config =
          (SubscriptionTier) game.getActivityInjector().getWorld().getUiState()
              .getSubscription().get();
    }
    return config;
  }

  public ItemCategory getGuiCache() {
    if (guiCache == null) {
      // Same caching as getConfig: only a non-null value is kept.
      guiCache =
          (ItemCategory) game.getActivityInjector().getWorld().getUiState()
              .getItemCategory().get();
    }
    return guiCache;
  }

  public int getMaxCapacity() {
    if (maxCapacity == Integer.MIN_VALUE) {
      // The three capacity values are fetched separately, each on first use after reset.
      maxCapacity =
          game.getActivityInjector().getWorld().getPlayer()
              .getCapacityInfo().getMaximum();
    }
    return maxCapacity;
  }

  public int getCapacity() {
    if (capacity == Integer.MIN_VALUE) {
      capacity =
          game.getActivityInjector().getWorld().getPlayer()
              .getCapacityInfo().getCurrent();
    }
    return capacity;
  }

  public int getMinCapacity() {
    if (minCapacity == Integer.MIN_VALUE) {
      minCapacity =
          game.getActivityInjector().getWorld().getPlayer()
              .getCapacityInfo().getMinimum();
    }
    return minCapacity;
  }

  public boolean canUseTank() {
    // Read live on each call; the tank access must be both unlocked and available.
    return game.getActivityInjector().getWorld().getPlayer()
        .getTankAccess().isUnlocked()
        && game.getActivityInjector().getWorld()
        .getPlayer().getTankAccess().isAvailable();
  }

  public boolean isPremium() {
    return game.getActivityInjector().getPremiumStatus().isPremium();
  }

  public boolean isTutorialDone() {
    return game.getActivityInjector().getWorld().getUiState().isTutorialDone();
  }

  public boolean isAnimating() {
    return game.getActivityInjector().getWorld().getUiState().isAnimating();
  }
}
