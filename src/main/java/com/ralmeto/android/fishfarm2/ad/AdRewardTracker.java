/*
 * Counts the player's sessions and, at the start of a session, decides whether to give help or a
 * reward. initialize registers for focus events, and each onFocus re-arms prepare and startSession
 * so that each runs once per focus. prepare counts the session and records the application
 * version, and startSession walks the reward chain. The chain tries help, then a timed reward,
 * then a threshold reward, then a random ad or help reward, and stops at the first one granted.
 * The counters and times persist under L.* keys, and the threshold callbacks in this package write
 * nextRewardAt and read count directly.
 */
package com.ralmeto.android.fishfarm2.ad;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.listener.FocusListener;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

public abstract class AdRewardTracker implements FocusListener,	SaveWriter, Lifecycle
{

	/**
	 * These four hold application versions: the first and the latest seen, and the lowest and the
	 * highest. They keep their sentinel values until updateCounters first runs.
	 */
	private int firstCount = -1;
	private int lastCount = -1;
	private int minCount = Integer.MAX_VALUE;
	private int maxCount = Integer.MIN_VALUE;
	/**
	 * Session count at which the threshold reward becomes due. A value of -1 means unset and is
	 * replaced from getRewardConfig on the next prepare; Integer.MAX_VALUE stops that reward.
	 */
	int nextRewardAt = -1;
	/**
	 * Sessions counted, one per prepare. The threshold callbacks read it to place the next
	 * threshold.
	 */
	protected int count = 0;
	/**
	 * Helps shown by tryGrantHelp, capped at 2 and saved, so the cap holds across restarts.
	 */
	private int helpShown = 0;
	private TimeValue lastShownTime = new TimeValue(0);
	private int rewardsGiven = 0;

	public AdRewardTracker(InjectorBase game) {
		this.game = game;
	}

	protected InjectorBase game;
	/**
	 * Set by initialize and onFocus and cleared on first use, so prepare and startSession each act
	 * once per focus.
	 */
	private boolean needsPrepare;
	private boolean needsStart;

	private TimeValue lastRewardTime = new TimeValue(0);
	// the action count at the time of the last timed reward
	private int countAtLastReward = 0;

	@Override
	public void initialize() {
		needsPrepare = true;
		needsStart = true;
		this.registerListener();
	}

	private void registerListener() {
		this.game.getActivityInjector().getFocusNotifier().addFocusListener(this);
	}

	/**
	 * Does the per-session bookkeeping. Passing the prepare phase means only the help-screen
	 * branch of maybeShowHelp can fire here.
	 */
	public void prepare() {
		if (needsPrepare) {
			// runs only once until the next focus
			needsPrepare = false;
			initNextThreshold();
			updateCounters();
			incrementCount();
			maybeShowHelp(AdPhase.prepare);
		}
	}

	/**
	 * Only this phase reaches the reward chain in maybeShowHelp.
	 */
	public void startSession() {
		// runs only once until the next focus
		if (needsStart) {
			needsStart = false;
			maybeShowHelp(AdPhase.started);
		}

	}

	/**
	 * A grant moved the counters: the game is saved with them.
	 */
	public void reschedule() {
		this.game.getActivityInjector().setChanged(true);
	}

	@Override
	public void reset() {

	}

	@Override
	public void suspend() {

	}

	@Override
	public void reload() {

	}

	/**
	 * lastShownTime is read before lastRewardTime because it is the default for L.ST. A missing
	 * L.IT defaults to now, so a fresh save starts the timed-reward cooldown at load time.
	 */
	@Override
	public void load(ValueStore values, Object... optionals) {
		firstCount = values.getInt("L.AF", -1);
		lastCount = values.getInt("L.AL", -1);
		minCount = values.getInt("L.ALO", Integer.MAX_VALUE);
		maxCount = values.getInt("L.AH", Integer.MIN_VALUE);
		count = values.getInt("L.C", 0);
		nextRewardAt = values.getInt("L.CR", -1);
		lastShownTime = new TimeValue(values.getLong("L.IT", this.game.getPreferences().now().getMillis()));
        helpShown = values.getInt("L.CH", 0);
        rewardsGiven = values.getInt("L.SS", 0);
        countAtLastReward = values.getInt("L.SC", 0);
        lastRewardTime = new TimeValue(values.getLong("L.ST", lastShownTime.getMillis()));
	}

	@Override
	public void save(PersistentStore writer, Object... optionals) {
		writer.putInt("L.AF", firstCount);
		writer.putInt("L.AL", lastCount);
		writer.putInt("L.ALO", minCount);
		writer.putInt("L.AH", maxCount);
		writer.putInt("L.C", count);
		writer.putInt("L.CR", nextRewardAt);
		writer.putInt("L.CH", helpShown);
		writer.putLong("L.IT", lastShownTime.getMillis());
		writer.putInt("L.SS", rewardsGiven);
		writer.putLong("L.ST", lastRewardTime.getMillis());
		writer.putInt("L.SC", countAtLastReward);
	}

	private void incrementCount() {
		count++;
	}

	/**
	 * Example: versions 5 and then 7 leave firstCount 5, lastCount 7, minCount 5 and maxCount 7.
	 * The MAX_VALUE and MIN_VALUE starting points make the first call set both bounds.
	 */
	private void updateCounters() {
		int current = this.game.getApplicationVersion();
		this.lastCount = current;
		if (this.firstCount == -1) {
			this.firstCount = current;
		}

		this.minCount = Math.min(this.minCount, current);
		this.maxCount = Math.max(this.maxCount, current);
	}

	/**
	 * Nothing happens unless the timers component is enabled. In the started phase, the boolean
	 * returned by canShowPrompt is not used.
	 */
	private void maybeShowHelp(AdPhase phase) {
		if (this.game.getActivityInjector().getGame().getComponentInjector().getTimers().isEnabled()) {
			// show a tutorial popup
			if (count == -1 && phase == AdPhase.prepare) {
				this.game.getActivityInjector().getGame().getComponentInjector().getScreens()
						.showScreen(
								ScreenType.helpGlobal,
								EmptyItem.getInstance(),
								new HelpCallback(this),
								null, null);
			} else if(phase == AdPhase.started && !this.isPromptBlocked()) {
				if(!tryGrantHelp()) {
					// if no help is available and the player has online access
					// then grant timed reward
					if(this.game.getActivityInjector().getNetwork().isOnline()) {
						// try a timed reward before threshold or random rewards
						if(!this.tryGrantTimedReward()) {
							
							// if there is no timed reward, then try a threshold reward
						    if(!this.tryGrantThresholdReward()) {
						    	
						    	// if there is no threshold reward, then try a random reward
						    	if(!this.tryGrantRandomReward()) {
						    		// if there is no random reward available, then prompt or not
						    		canShowPrompt();
						    	}
						    }
						}
					}
				}
					
				
			}
		}
	}

	/**
	 * Hook called when no reward was granted; the base returns false.
	 */
	protected boolean canShowPrompt() {
		return false;
	}

	/**
	 * Returning true skips the whole started-phase chain; the base never blocks it.
	 */
	protected boolean isPromptBlocked() {
		return false;
	}


	/**
	 * The first application version seen, -1 before the first session.
	 */
	public int getInstallVersion() {
		return firstCount;
	}

	/**
	 * Together with recordRewardTime, this does a timed grant's bookkeeping by hand, restarting
	 * both the session cooldown and the day cooldown.
	 */
	public void recordRewardCount() {
		this.countAtLastReward = this.count;
	}
	
	public void recordRewardTime() {
		// copyFrom updates the existing TimeValue in place instead of replacing it.
		this.lastRewardTime.copyFrom(this.game.getPreferences().now());
		
	}
	
	/**
	 * Both conditions must hold: at least minActions sessions since the last timed reward, and
	 * more than cooldownDays days since its time. Example: with rewardsGiven 0 the config is 14
	 * days and 40 sessions, so count 45 against countAtLastReward 0 passes once 1,209,600,000 ms
	 * have passed.
	 */
	private boolean tryGrantTimedReward() {
		
		boolean granted = false;
		
		if (this.game.getActivityInjector().getNetwork().isOnline()) {
			DelayConfigFactory factory = new DelayConfigFactory();
			DelayConfigFactory.DelayConfig config = 
					factory.createDelayConfig(game,rewardsGiven);
			int actionsSinceLastReward = count - countAtLastReward;
			long millisTillNextReward = lastRewardTime.plus(
					new TimeValue(config.cooldownDays * 1000L * 60 * 60 * 24))
				.getMillis()- this.game.getPreferences().now().getMillis();
			if (actionsSinceLastReward >= config.minActions && 
					lastRewardTime.plus(
							new TimeValue(1000L * 60 * 60 * 24 * config.cooldownDays))
						.isBefore(this.game.getPreferences().now())) {
				// The bookkeeping is done before granting, so the next check uses the next
				// DelayConfig step.
				this.countAtLastReward = this.count;
				this.lastRewardTime.copyFrom(this.game.getPreferences().now());
				this.rewardsGiven++;
				this.game.getActivityInjector().getRewards().grantTimedReward();
				granted = true;
			}
		} 
		
		return granted;
	}
	
	/**
	 * Only runs on sessions whose count is a positive multiple of the checker's mode; with mode 3,
	 * those are counts 3, 6 and 9.
	 */
	private boolean tryGrantRandomReward() {
		boolean shownAd = false;
		boolean showHelp = false;
		boolean proceed=this.game.getActivityInjector().getNetwork().isOnline() && this.count > 0 && this.count % getAdChecker().mode == 0;
		boolean adAvailable = proceed && getAdChecker().isAdAvailable(this.game);
		boolean adDisplayable = proceed && getAdChecker().isAdDisplayable(this.game);
		
		// With an ad both enabled and ready, a draw below 0.3 picks help and otherwise an ad. If
		// not, ads being enabled alone grants the random reward, and a loaded, ready ad alone
		// grants help.
		if (adAvailable && adDisplayable) {
			// use helpProbability to determine if help is granted
			float helpProbability = 0.3f;
			showHelp = this.game.getSessionState().nextFloat() < helpProbability;
			shownAd = !showHelp;
		} else {
			shownAd = adAvailable;
			showHelp = adDisplayable;
		}
		
		if (shownAd) {

			this.game.getActivityInjector()
					.getRewards().grantRandomReward();
			game.getActivityInjector().getGame().getComponentInjector().getScheduler().reschedule();
			
		} else if (showHelp) {
			this.game.getActivityInjector()
			.getRewards().grantHelpReward();
			game.getActivityInjector().getGame().getComponentInjector().getScheduler().reschedule();
		}
		return shownAd || showHelp;
		
	}

	/**
	 * Called up to three times per random-reward check; its mode is the divisor there.
	 */
	protected abstract AdChecker getAdChecker();

	/**
	 * At most two helps are ever shown, and the first-help check comes before the second.
	 */
	private boolean tryGrantHelp() {
		boolean promptUser = true;
		boolean helpGranted = false;
		promptUser = helpShown < 2;
		if (promptUser) {
			boolean firstHelp = this.game.getPreferences().isFirstHelpDue();
			if (firstHelp) {
				this.helpShown++;
				this.game.getActivityInjector().getRewards().showHelp(true);
				helpGranted = true;
			} else {

				boolean secondHelp = this.game.getPreferences().isSecondHelpDue();
				if (secondHelp) {
					this.helpShown++;
					this.game.getActivityInjector().getRewards().showHelp(false);
					helpGranted = true;
				}
			}
		}

		return helpGranted;
	}

	/**
	 * How many helps were shown, 0 to 2 (the clock reads it for the help that is due).
	 */
	public int getHelpShown() {
		return helpShown;
	}

	/**
	 * Returns true as soon as the request is made. The passed callbacks, not this method, move
	 * nextRewardAt afterwards.
	 */
	private boolean tryGrantThresholdReward() {

		boolean adsEnabled = this.count >= this.nextRewardAt
				&& this.game.getActivityInjector()
						.getNetwork().isOnline();

	  
		if (adsEnabled) {
			CurrencyAmount reward = this.createReward();

			this.game.getActivityInjector()
					.getRewards()
					.requestReward(
							new RewardCallback(this,this.game, reward),
							new CooldownCallback(this,this.game),
							new ScheduleCallback(this,this.game),
							reward);

		}
		return adsEnabled;
	}

	/**
	 * Only an unset threshold takes firstCount; a loaded or callback-set value is kept.
	 */
	private void initNextThreshold() {
		if (nextRewardAt == -1) {
			RewardThreshold config = this.getRewardConfig();
			nextRewardAt = config.firstCount;
		}
	}

	@Override
	public void onFocus() {
		this.needsPrepare = true;
		this.needsStart = true;
	}

	/**
	 * RewardCallback and ScheduleCallback read the interval from it each time they run.
	 */
	protected abstract RewardThreshold getRewardConfig();

	/**
	 * Called once per threshold request; the same amount goes to RewardCallback and to
	 * requestReward.
	 */
	protected abstract CurrencyAmount createReward();

	/**
	 * prepare allows only the help screen, and started runs the reward chain.
	 */
	enum AdPhase {
		prepare, started
	}

}
