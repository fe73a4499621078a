/*
 * Turns game events into calls on j.b().a, and passes the current activity to j.a() when tracking
 * starts or stops. Every method that calls j sits inside a try/catch of Throwable, so a failed
 * report does not reach the caller. Many methods are empty, or pass their arguments on under
 * another name. The sets shownAds and glErrors hold the strings already sent, so a repeated ad
 * name or GL error is reported only once for each reporter instance.
 */
package com.ralmeto.android.fishfarm2.analytics;

import com.google.a.a.a.ax;
import com.google.a.a.a.j;
import com.ralmeto.android.fishfarm2.achievement.AchievementType;
import com.ralmeto.android.fishfarm2.achievement.Rank;
import com.ralmeto.android.fishfarm2.aquarium.AnimalType;
import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.skills.SkillType;
import com.ralmeto.android.fishfarm2.store.StoreItem;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashSet;

public class AnalyticsReporter implements Lifecycle{

	// Only these player levels are reported as progress events.
	private final HashSet<Integer> levels = new HashSet<Integer>(Arrays.asList(2,3,5,10,15,20,30,50,75,100,125,150,175,200,225,250,275,300,400,500));
	/**
	 * Ad names already passed on. HashSet.add returns false for a repeat, so logAd sends each name
	 * only once.
	 */
	private HashSet<String> shownAds = new HashSet<String>();
	/**
	 * GL error strings already passed on, used by logGlError the same way shownAds is used by
	 * logAd.
	 */
	private HashSet<String> glErrors = new HashSet<String>();
	private InjectorBase app;
	
	/**
	 * app supplies the tracking prefix for the debug labels, the context for
	 * GameException.describe and the activity used by startTracking and stopTracking.
	 */
	public AnalyticsReporter(InjectorBase app){
		this.app = app;
	}
	
	/**
	 * Every lifecycle hook is empty. reset does not clear shownAds or glErrors, so repeats stay
	 * filtered across resets.
	 */
	@Override
	public void initialize() {
		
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
	 * logSetting, logScreen and logSettingToggle take their calls and do nothing here.
	 */
	public void logSetting(SettingItem setting) {
	}

	public void logScreen(String screen) {
	}

	public void logSettingToggle(SettingItem setting, boolean result) {
	}

	/**
	 * A level outside the set, such as 4, sends nothing. Level 5 sends the label "5" together with
	 * the value 5.
	 */
	public void logLevel(int level) {
		try {
			if(levels.contains(level)){
				j.b().a("progress", "level", "" + level, (long) level);
			}
		} catch (Throwable e) {
		}
	}

	public void logTanks(int tankCount) {
		try {
			j.b().a("progress", "tanks", "" + tankCount, (long) tankCount);
		} catch (Throwable e) {
		}
	}

	public void logException(GameException e) {
		try {
		// The cause's message is appended straight after the description with no separator. A
		// cause whose message is null appends the text "null".
		String msg = e.describe(app);
		if(e.getCause() != null)
			msg += e.getCause().getMessage();
		
		
		j.b().a("debug", app.getTrackingPrefix() + "reportingExceptionShown", msg, (long) 0);
		} catch (Throwable ex) {
		}

	}

	public void logFatal(Throwable e) {
		
		try {
			
			// The whole printed stack trace, with every frame and cause, becomes the label string.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			
			
			j.b().a("debug", app.getTrackingPrefix() + "FatalExceptionShown", sw.toString(), (long) 0);
			} catch (Throwable ex) {
			}
	}

	/**
	 * The crash dispatcher's name for logFatal.
	 */
	public void log(Throwable e) {
		logFatal(e);
	}

	public void logMessage(String string) {
		try {
		j.b().a("debug", app.getTrackingPrefix() + "other", string, (long) 0);
		} catch (Throwable e) {
		}
	}

	public void logHelpPage(HelpPage helpPage) {
	}

	/**
	 * The popups' names: a settings button clicked, a help page opened.
	 */
	public void track(SettingItem setting) {
		logSetting(setting);
	}

	public void onHelpPageClosed(HelpPage helpPage) {
		logHelpPage(helpPage);
	}

	public void logEvent() {
	}

	/**
	 * The referral requests' name for logMessage.
	 */
	public void logEvent(String message) {
		logMessage(message);
	}

	/**
	 * The sign-in rows of the settings report their clicks here; like logSetting, this flavour
	 * does not send them.
	 */
	public void onSettingClicked(String settingsKind) {
	}

	public void logSkill(SkillType skill, int i) {
	}

	public void logAchievement(AchievementType achievementType, Rank rank) {
	}

	/**
	 * The names of the achievements, the skills and the statistics (reached as
	 * getAchievementTracker(), getSkillTracker(), getTrophyBoard()); like logSkill and
	 * logAchievement, this flavour does not send them.
	 */
	public void onRankReached(AchievementType achievementType, Rank rank) {
		logAchievement(achievementType, rank);
	}

	public void onLevelChanged(SkillType skill, int level) {
		logSkill(skill, level);
	}

	public void setTrophyPoints(int trophyPoints) {
	}

	public void logAd(String adName) {
		try {
		// add() is false when the name was seen before, so the call is skipped.
		if(shownAds.add(adName))
			j.b().a("debug", app.getTrackingPrefix() + "ads", adName, (long) 0);
		} catch (Throwable e) {
		}
	}

	public void logReferral(String referrerName) {
		// Same as logReferralWithValue with a value of 0.
		logReferralWithValue(referrerName, 0);
	}
	
	public void logReferralWithValue(String referrerName, long value) {
		try {
			j.b().a("debug", app.getTrackingPrefix() + "referral", referrerName, value);
			} catch (Throwable e) {
			}
	} 

	public void logGlError(String error) {
		try {
		if(glErrors.add(error))
			j.b().a("debug", app.getTrackingPrefix() + "openGL", error, (long) 0);
		
		} catch (Throwable e) {
		}
	}

	public void logBufferError(int destTop, boolean discardLimitReached) {
		try {
			// destTop is sent as text, and the flag becomes the value 1 when true and 0 when
			// false.
			j.b().a("debug", app.getTrackingPrefix() + "bufferError", destTop + "", (long) (discardLimitReached ? 1 : 0));
			} catch (Throwable e) {
			}
	}

	public void logAnimal(AnimalType animalType) {
	}

	public void logPurchase(String signedData, StoreItem storeItem) {
		try {
			
			// The price stays 0 for both the transaction and the item, so the value passed does
			// not depend on storeItem's cost.
			long purchasePrice = 0L;
			String transactionId = signedData;
			String store = "In-App Store";
			
			ax transaction = new ax.a_2(transactionId, purchasePrice)
				    .a(store)
				    .a();
			
			// The quantity is fixed at 1. The title's getValue() must return a String. Otherwise
			// the cast throws, the catch swallows it, and neither j call runs.
			ax.b_2 item = new ax.b_2.a_2(storeItem.getProductId(),
					(String) storeItem.getTitle().getValue(), purchasePrice, 1).a();
			
			transaction.a(item);
			
			j.b().a(transaction);
			// The second call runs only after the transaction call returns. It sends signedData as
			// the label with the value 1.
			j.b().a("iap", "completed", signedData, 1L);	
		} catch (Throwable ex) {
		}
	}

	public void logUnverifiedPurchase(String purchaseData) {
		try {
			j.b().a("iap", "unverified", purchaseData, 1L);	
		} catch (Throwable e) {
		}
	}

	public void logCheatPurchase(String purchaseData) {
		try {
			j.b().a("iap", "cheat", purchaseData, 1L);	
		} catch (Throwable e) {
		}
	}

	/**
	 * The purchase checks report under these names.
	 */
	public void reportPurchase(String orderId, StoreItem storeItem) {
		logPurchase(orderId, storeItem);
	}

	public void reportInvalidSignature(String orderId) {
		logUnverifiedPurchase(orderId);
	}

	public void reportTamperedPurchase(String orderId) {
		logCheatPurchase(orderId);
	}

	public void logSaleClicked() {
		try {
			// clicked uses the value 1 and dismissed uses 0, so the two can be told apart by value
			// alone.
			j.b().a("iap", "sale", "clicked", 1L);	
		} catch (Throwable e) {
		}
	}

	public void logSaleDismissed() {
		try {
			j.b().a("iap", "sale", "dismissed", 0L);	
		} catch (Throwable e) {
		}
	}

	public void stopTracking() {
		try {
		// If the activity can't be obtained, the exception is swallowed and nothing is passed to
		// j.a().
		j.a().b(app.getActivityInjector().getActivity());
		} catch (Throwable e) {
		}
	}

	public void startTracking() {
		try {
		j.a().a(app.getActivityInjector().getActivity());
		} catch (Throwable e) {
		}
	}

}
