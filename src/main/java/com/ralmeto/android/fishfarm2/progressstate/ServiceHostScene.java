/*
 * Abstract scene that owns four services (fish tank source, upgrade store, statistics and
 * settings) and hands them out through the base-class getters. initialize builds and initializes
 * all four before the base class initializes, and reset lets the base reset first and then drops
 * them. exitScene restarts the scene by resetting, clearing saved data and initializing again.
 */
package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.fishtank.AbstractFishTankSource;
import com.ralmeto.android.fishfarm2.fishtank.DefaultFishTankSource;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.settings.GameSettings;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.skills.UpgradeBase;
import com.ralmeto.android.fishfarm2.skills.UpgradeStore;
import com.ralmeto.android.fishfarm2.stats.AbstractStatistics;
import com.ralmeto.android.fishfarm2.stats.NullStatistics;

public abstract class ServiceHostScene extends BaseProgressState {

    private DefaultFishTankSource inventoryService;
    private UpgradeStore timerService;
    private NullStatistics shopService;
    private GameSettings rewardService;

    public ServiceHostScene(InjectorBase game) {
        super(game);
    }

    public void exitScene() {
        reset();
        // The order is fixed: the base state is reset, saved data is cleared, then fresh services
        // are built, so earlier service objects are never reused.
        saveData = null;
        initialize();
    }

    @Override
    public void initialize() {
        inventoryService = new DefaultFishTankSource(app);
        timerService = new UpgradeStore(app);
        shopService = new NullStatistics(app);
        rewardService = new GameSettings(app);

        inventoryService.initialize();
        timerService.initialize();
        shopService.initialize();
        rewardService.initialize();
        // The base initializes last, after all four services exist and have been initialized.
        super.initialize();
    }

    @Override
    public void reset() {
        super.reset();
        // The four getters return null until initialize runs again.
        inventoryService = null;
        timerService = null;
        shopService = null;
        rewardService = null;
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void suspend() {
        super.suspend();
    }


    @Override
    public UpgradeBase getTicker() {
        return timerService;
    }

    @Override
    public AbstractStatistics getUi() {
        return shopService;
    }

    @Override
    public AbstractFishTankSource getRenderer() {
        return inventoryService;
    }

    @Override
    public Settings2 getMapState() {
        return rewardService;
    }

    @Override
    protected void applyDefaults() {
        super.applyDefaults();
    }


    @Override
    protected boolean isLoadable(ValueStore prefs) {
        // Example: a stored version of 12 with an app version of 10 refuses loading, while a
        // missing key reads as 0 and loads.
        int previousFishPreservePachageVersion = prefs.getInt("GE.AV", 0);
        if (previousFishPreservePachageVersion > app.getApplicationVersion()) {
            // we may load old progress data, but not the saved newer versions
            return false;
        }
        return true;
    }
}
