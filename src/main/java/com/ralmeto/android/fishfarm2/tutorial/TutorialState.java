package com.ralmeto.android.fishfarm2.tutorial;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Ownership;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.fish.CollectState;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishReadiness;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenEntry;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenStackManager;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of game state rebuilt by refresh. Conditions and steps read only the getters, so every
 * value is as of the last refresh call.
 */
public class TutorialState {

    private InjectorBase gameContext;
    private boolean owned;  // true if the player owns the current aquarium
    private int slotCount;  // number of slots

    private int creatureCount;  // number of creatures in the current aquarium (0 if not owned)
    private int eggCount;  // size of the second aquarium list (0 if not owned)
    private int adultCount;  // number of adult creatures
    private int unnamedCount;  // number of unnamed creatures
    private int babyCount;  // number of baby creatures
    private int readyBreedCount;  // number of creatures whose collect state is ready
    private int readyFeedCount;  // number of creatures whose readiness is ready

    private long money;  // coin balance
    private long gems;  // cowry balance

    private ScreenMode mode;
    private ScreenType primaryScreen;  // type of the top screen (null if none)
    private ScreenType secondaryScreen;  // type of the screen below the top one (null if none)
    private boolean popupOpen;  // whether a popup is open

    private boolean hudVisible;  // whether the main HUD is shown
    private boolean forced;

    // intermediate storage
    private List<FishEntity> creatures = new ArrayList<>();
    private List<DecoInstance> eggs = new ArrayList<>();

    public TutorialState(InjectorBase gameContext) {
        this.gameContext = gameContext;
    }

    /**
     * Overwrites the fields from current game state. The scan depends on creatureCount, so the
     * ownership block must run before it.
     */
    public void refresh(boolean force) {
        forced = force;
        // get corresponding substate
        GameProgressState progressState = gameContext.getActivityInjector().getGameState().getProgressState();
        Provider currentAquarium = progressState.getAquariumState().getCurrentAquarium().get();

        Aquarium aquarium = currentAquarium.getValue();

        // own, slots, creatures
        owned = (aquarium != null && aquarium.getOwnership() == Ownership.own);
        slotCount = progressState.getRendererImpl().getSlots().get().size();
        if (owned) {
            gameContext.getInventory().copyNonNull(aquarium.getFishes().get(), creatures);
            gameContext.getInventory().copyNonNull(aquarium.getFood().get(), eggs);
            // The scan below walks exactly creatureCount entries of creatures, so this must come
            // from the same list.
            creatureCount = creatures.size();
            eggCount = eggs.size();
        }
        else {
            // Without ownership the lists are emptied and the counts zeroed, so every
            // creature-derived counter ends at 0.
            creatureCount = 0;
            eggCount = 0;
            creatures.clear();
            eggs.clear();
        }

        // money, gems
        money = progressState.getSound().getWallet().get().getCoinBalance().getValue();
        gems = progressState.getSound().getWallet().get().getCowryBalance().getValue();

        // scan creatures
        adultCount = unnamedCount = babyCount = readyBreedCount = readyFeedCount = 0;
        for (int i = 0; i < creatureCount; i++) {
            FishEntity fish = creatures.get(i);
            // Babies (eggs still incubating) are counted only here. The other four counters cover
            // non-baby creatures only, and one creature may add to several of them.
            if (fish.getFishData().isIncubating()) {
                babyCount++;
            }
            else {
                // unnamedCount counts the fed creatures: the feeding steps wait for it.
                if (!(fish.getFishData().isHungry())) {
                    unnamedCount++;
                }
                if (fish.getFishData().getLifeStage() == LifeStage.adult) {
                    adultCount++;
                }
                if (fish.getFishData().getProductType() == CollectState.ready) {
                    readyBreedCount++;
                }
                if (fish.getFishData().getCollectState() == FishReadiness.ready) {
                    readyFeedCount++;
                }
            }
        }

        // mode
        mode = gameContext.getActivityInjector().getGameState().getViewState().getViewMode().get();

        // screens
        ScreenStackManager manager = gameContext.getActivityInjector().getScreenStackManager();
        // Cleared first so an empty stack leaves null and false rather than values from the
        // previous refresh.
        primaryScreen = null;
        secondaryScreen = null;
        popupOpen = false;
        ScreenEntry screenEntry = manager.getTop();
        if (screenEntry != null) {
            primaryScreen = screenEntry.getScreen().getType();
            popupOpen = screenEntry.getScreen().isPopupOpen();
        }
        // popupOpen reflects only the top entry; the previous entry supplies just its type.
        screenEntry = manager.getPrevious();
        if (screenEntry != null) {
            secondaryScreen = screenEntry.getScreen().getType();
        }

        // hud visibility
        hudVisible = gameContext.getActivityInjector().getHudManager().isHudVisible();
    }

    // relevant info
    public int getCreatureCount() { return creatureCount; }
    public int getEggCount() { return eggCount; }
    public int getAdultCount() { return adultCount; }
    public int getUnnamedCount() { return unnamedCount; }
    public int getBabyCount() { return babyCount; }
    public ScreenMode getMode() { return mode; }
    public ScreenType getPrimaryScreen() { return primaryScreen; }
    public ScreenType getSecondaryScreen() { return secondaryScreen; }
    public boolean isPopupOpen() { return popupOpen; }

}
