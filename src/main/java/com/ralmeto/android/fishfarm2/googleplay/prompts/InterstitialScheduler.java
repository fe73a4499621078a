/*
 * Extends AdRewardTracker with two one-off prompts: a sign-in prompt for players upgrading from an
 * early install, and a backup offer repeated at intervals. The overridden canShowPrompt hook shows
 * the backup offer when its conditions hold, and isPromptBlocked schedules the sign-in prompt;
 * each returns true only when it acted. The offer spacing lives in backupCounter, which load and
 * save store with the base class's state. autoShowEnabled is kept only in memory and is cleared by
 * TimedInterstitialTask.
 */
package com.ralmeto.android.fishfarm2.googleplay.prompts;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.googleplay.ui.dialogs.GooglePlayDialogs;
import com.ralmeto.android.fishfarm2.ad.AdChecker;
import com.ralmeto.android.fishfarm2.ad.AdRewardTracker;
import com.ralmeto.android.fishfarm2.ad.RewardThreshold;
import com.ralmeto.android.fishfarm2.wallet.XorInt;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public class InterstitialScheduler extends AdRewardTracker {
	private int backupCounter;
	/**
	 * Starts true on each new instance and is not saved; TimedInterstitialTask clears it after
	 * showing the sign-in prompt, which stops registerListener from scheduling again.
	 */
	boolean autoShowEnabled;
	
	public InterstitialScheduler(InjectorBase game) {
		super(game);
		this.autoShowEnabled = true;
	}

	@Override
	protected RewardThreshold getRewardConfig() {
		return new RewardThreshold(15, 10);
	}

	@Override
	protected AdChecker getAdChecker() {
		return new AdChecker(7);
	}

	@Override
	protected boolean canShowPrompt() {
		return this.incrementCount();
	}

	@Override
	protected boolean isPromptBlocked() {
		return this.registerListener();
	}

	@Override
	protected CurrencyAmount createReward() {
		// The prompts here carry a reward of zero.
		return new CowryAmount(0L);
	}
	
	// Runs once for players who installed at version 30 or earlier and now run a newer version
	private boolean registerListener() {
		// Example: app version 31 with install version 30 schedules the task, while install
		// version 31 or an install version of -1 does not.
		if(this.game.getApplicationVersion() > 30 && this.game.getActivityInjector().getGame().getProfile().getInstallVersion() <= 30 && this.game.getActivityInjector().getGame().getProfile().getInstallVersion() != -1 && this.autoShowEnabled) {
			// The task checks autoShowEnabled again when it runs, so if several are scheduled
			// before the first one runs, only the first shows the prompt.
			this.game.getActivityInjector().getScheduler().schedule(new TimedInterstitialTask(this, this.game), 100L);
			return true;
		}
		else
			return false;
	}
	
	// Offers a backup at most once every 22 counts after the player has passed level 3
	private boolean incrementCount() {
		// All four conditions must hold: backup confirmation enabled in settings, sync enabled,
		// count at or past backupCounter, and a decoded level above 3.
		if(((Boolean)game.getResourceLoader().getConfiguration().getSettings().getSetting(SettingItem.backupConfirmation).getValue()).booleanValue() && this.game.getActivityInjector().getGame().getProfile().getSyncState().isEnabled() && this.count >= this.backupCounter && ((XorInt)this.game.getActivityInjector().getGame().getProfile().getLevel().getValue()).decode() > 3) {
			((GooglePlayDialogs)this.game.getActivityInjector().getDialogs()).showRewardPrompt(new BackupInterstitialTask(this, this.game), null, null);
			// Example: at count 40 with backupCounter 40 the offer is shown and backupCounter
			// becomes 62, so the next offer waits until count reaches 62.
			this.backupCounter = this.count + 22;
			return true;
		}
		
		return false;
	}
	
	@Override
	public void load(ValueStore values, Object... args) {
		super.load(values, args);
		// A missing key defaults to 0, so the first offer is not delayed once the other conditions
		// hold.
		this.backupCounter = values.getInt("L.BA", 0);
	}

	@Override
	public void save(PersistentStore values, Object... args) {
		super.save(values, args);
		values.putInt("L.BA", this.backupCounter);
	}
}
