/*
 * Grants a one-off prize for reaching a rank; only the novice and apprentice ranks yield anything.
 */
package com.ralmeto.android.fishfarm2.achievement;

import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.gift.GiftManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class AchievementReward {
	private boolean rewarded;
	private CurrencyAmount reward;
	private final int noviceAmount = 2;
	private final int apprenticeAmount = 4;
	private InjectorBase game;
	public AchievementReward(InjectorBase game) {
		this.game = game;
	}
	public void grantReward(AchievementType type, Rank rank) {
		if (rank == Rank.novice || rank == Rank.apprentice) {
			// When nextFloat is below 0.75, cowries are added to the farm wallet (2 for novice, 4
			// for apprentice); otherwise a random pending gift is queued.
			if (game.getSessionState().nextFloat() < 0.75f) {
				if (rank == Rank.novice) {
					reward = new CowryAmount(noviceAmount);
				} else if (rank == Rank.apprentice) {
					reward = new CowryAmount(apprenticeAmount);
				}
				if (reward != null) {
					game.getActivityInjector().getGame().getFarm().getWallet().add(reward);
				}
			} else {
				GiftManager giftManager = game.getActivityInjector().getGame().getFarm()
						.getGifts();
				// With a full gift manager the rank gives nothing.
				if (!giftManager.isFull()) {
					giftManager.addPendingGift(giftManager.pickRandomGift());
					// Only the gift path sets this flag, while hasReward reports the currency
					// path, so at most one of the two is true.
					rewarded = true;
				}
			}

		}
	}
	public boolean isRewarded() {
		return rewarded;
	}
	public boolean hasReward() {
		return reward != null;
	}
	public CurrencyAmount getReward() {
		return reward;
	}
}
