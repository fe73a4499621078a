/*
 * Lists the six achievement kinds and maps each rank of each kind to the statistic value needed to
 * reach it. AchievementManager pairs getTarget with its own getThreshold to decide promotions.
 * Labels and badge images are built from the injector for display.
 */
package com.ralmeto.android.fishfarm2.achievement;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.bitmapcache.ImageKey;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

import java.util.HashMap;
import java.util.Map;

public enum AchievementType {
	breeder, salesman, aquarist, collector, observer, customer;

	public String getLabel(InjectorBase context) {
		return UiTextFormatter.achievementTypeText(context, this);
	}

	/**
	 * Filled once in the static block below; every type has an entry for each rank from novice to
	 * grandmaster, and none has no entry.
	 */
	static final Map<Rank, Integer> breederTargets = new HashMap<Rank, Integer>();
	static final Map<Rank, Integer> salesmanTargets = new HashMap<Rank, Integer>();
	static final Map<Rank, Integer> aquaristTargets = new HashMap<Rank, Integer>();
	static final Map<Rank, Integer> collectorTargets = new HashMap<Rank, Integer>();
	static final Map<Rank, Integer> observerTargets = new HashMap<Rank, Integer>();
	static final Map<Rank, Integer> customerTargets = new HashMap<Rank, Integer>();
	static {
		// Breeder targets are compared with the visit count.
		breederTargets.put(Rank.novice, 5);
		breederTargets.put(Rank.apprentice, 20);
		breederTargets.put(Rank.experienced, 50);
		breederTargets.put(Rank.expert, 100);
		breederTargets.put(Rank.ultimate, 250);
		breederTargets.put(Rank.master, 500);
		breederTargets.put(Rank.grandmaster, 1000);

		// Salesman targets are compared with the sold count.
		salesmanTargets.put(Rank.novice, 20);
		salesmanTargets.put(Rank.apprentice, 50);
		salesmanTargets.put(Rank.experienced, 200);
		salesmanTargets.put(Rank.expert, 400);
		salesmanTargets.put(Rank.ultimate, 1000);
		salesmanTargets.put(Rank.master, 2000);
		salesmanTargets.put(Rank.grandmaster, 5000);

		// Aquarist targets rise in steps of 3 and are compared with trophy points plus one, so 19
		// trophy points reach the grandmaster target of 20.
		aquaristTargets.put(Rank.novice, 2);
		aquaristTargets.put(Rank.apprentice, 5);
		aquaristTargets.put(Rank.experienced, 8);
		aquaristTargets.put(Rank.expert, 11);
		aquaristTargets.put(Rank.ultimate, 14);
		aquaristTargets.put(Rank.master, 17);
		aquaristTargets.put(Rank.grandmaster, 20);

		// Collector targets are compared with the collected count.
		collectorTargets.put(Rank.novice, 1);
		collectorTargets.put(Rank.apprentice, 5);
		collectorTargets.put(Rank.experienced, 10);
		collectorTargets.put(Rank.expert, 20);
		collectorTargets.put(Rank.ultimate, 30);
		collectorTargets.put(Rank.master, 40);
		collectorTargets.put(Rank.grandmaster, 50);

		// Observer targets are compared with the fish species count.
		observerTargets.put(Rank.novice, 1);
		observerTargets.put(Rank.apprentice, 2);
		observerTargets.put(Rank.experienced, 4);
		observerTargets.put(Rank.expert, 6);
		observerTargets.put(Rank.ultimate, 9);
		observerTargets.put(Rank.master, 12);
		observerTargets.put(Rank.grandmaster, 16);

		// Customer targets are compared with the customer count; they match the salesman targets
		// up to master, but grandmaster needs 4000 rather than 5000.
		customerTargets.put(Rank.novice, 20);
		customerTargets.put(Rank.apprentice, 50);
		customerTargets.put(Rank.experienced, 200);
		customerTargets.put(Rank.expert, 400);
		customerTargets.put(Rank.ultimate, 1000);
		customerTargets.put(Rank.master, 2000);
		customerTargets.put(Rank.grandmaster, 4000);
	}

	/**
	 * Selects this type's table and unboxes the entry, for example salesman with experienced gives
	 * 200. A rank with no entry, such as none, gives 0.
	 */
	public int getTarget(Rank target) {
		Map<Rank, Integer> targetMap = null;
		switch (this) {
		case breeder:
			targetMap = breederTargets;
			break;
		case salesman:
			targetMap = salesmanTargets;
			break;
		case aquarist:
			targetMap = aquaristTargets;
			break;
		case collector:
			targetMap = collectorTargets;
			break;
		case customer:
			targetMap = customerTargets;
			break;
		case observer:
			targetMap = observerTargets;
			break;
		}
		// The containsKey check keeps a missing rank from unboxing a null Integer.
		return targetMap != null && targetMap.containsKey(target) ? targetMap
				.get(target) : 0;
	}
	/**
	 * Picks the drawable for this type and requests it at the main screen's icon size.
	 */
	public ThumbnailKey getBadge(InjectorBase context) {
		int badgeId = 0;
		switch (this) {
		case breeder:
			badgeId = R.drawable.achbreeder;
			break;
		case salesman:
			badgeId = R.drawable.achsalesman;
			break;
		case aquarist:
			badgeId = R.drawable.achaquarist;
			break;
		case collector:
			badgeId = R.drawable.achcollector;
			break;
		case observer:
			badgeId = R.drawable.achobserver;
			break;
		case customer:
			badgeId = R.drawable.achcustomer;
			break;
		}
		return new ImageKey(badgeId, context.getMainScreenHolder().getScreen().getSizes()
				.getIconSize()).toImageRequest(context);
	}
}
