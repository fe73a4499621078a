/*
 * Describes one collection goal: three target genomes, a reward wallet with xp, a probability
 * value and one collected flag per genome. CollectionManager builds each entry from XML with all
 * flags false, restores and saves the flags through the protected setters, and passes candidate
 * genomes to collect. collect sets the matching flags, shows a popup and pays the reward when the
 * last flag is set.
 */
package com.ralmeto.android.fishfarm2.collection;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.Wallet;
import com.ralmeto.android.fishfarm2.breeding2.Genome;

public class Collection {

	private int key;

	private Genome geneOne;

	private Genome geneTwo;

	private Genome geneThree;

	private Wallet reward;

	private int xp;

	private float probability;

	private boolean gotOne;

	private boolean gotTwo;

	private boolean gotThree;

	public int getRequiredCount() {
		// The sort key used by CollectionComparator is the priority of the first genome's fish
		// data, so geneOne must be non-null before sorting.
		return geneOne.getFishData().getPriority();
	}

	public Genome getGeneOne() {
		return geneOne;
	}

	public Genome getGeneTwo() {
		return geneTwo;
	}

	public Genome getGeneThree() {
		return geneThree;
	}

	public Wallet getReward() {
		return reward;
	}

	public int getXp() {
		return xp;
	}

	public boolean isGotOne() {
		return gotOne;
	}

	public boolean isGotTwo() {
		return gotTwo;
	}

	public boolean isGotThree() {
		return gotThree;
	}

	protected void setGotOne(boolean gotOne) {
		this.gotOne = gotOne;
	}

	protected void setGotTwo(boolean gotTwo) {
		this.gotTwo = gotTwo;
	}

	protected void setGotThree(boolean gotThree) {
		this.gotThree = gotThree;
	}

	public boolean isComplete() {
		return gotOne && gotTwo && gotThree;
	}

	public float getProbability() {
		return probability;
	}

	public int getKey() {
		return key;
	}

	/**
	 * The genomes and wallet are stored as given; the flags start as passed in, and
	 * CollectionManager always passes false and later restores them in load.
	 */
	public Collection(int key, Genome geneOne, Genome geneTwo, Genome geneThree, Wallet reward, int xp, float probability, boolean gotOne,
			boolean gotTwo, boolean gotThree) {
		super();
		this.key = key;
		this.geneOne = geneOne;
		this.geneTwo = geneTwo;
		this.geneThree = geneThree;
		this.reward = reward;
		this.xp = xp;
		this.probability = probability;
		this.gotOne = gotOne;
		this.gotTwo = gotTwo;
		this.gotThree = gotThree;
	}

	// Marks every not yet collected genome matching the candidate and returns how many were newly collected.
	protected int collect(InjectorBase game, Genome candidate) {
		int counter = 0;
		// Each slot is checked on its own, so one candidate can fill several slots in a single
		// call; a candidate matching all three open genomes returns 3.
		if (!gotOne && geneOne.isSameGenome(candidate)) {
			gotOne = true;
			++counter;
		}

		if (!gotTwo && geneTwo.isSameGenome(candidate)) {
			gotTwo = true;
			++counter;
		}

		if (!gotThree && geneThree.isSameGenome(candidate)) {
			gotThree = true;
			++counter;
		}

		// Popups change only when a slot was newly collected. Completion shows the reward, and any
		// other progress tells that a collection item was found.
		if (counter > 0) {
			// The reward is paid only on the call that sets the last missing flag, because counter
			// is above zero only when a flag was newly set; later calls on a complete collection
			// return 0 and pay nothing.
			if (gotOne && gotTwo && gotThree) {
				grantRewards(game);
				game.getActivityInjector().getDialogs().showRewardMessage(reward, xp);
			} else {
				game.getActivityInjector().getDialogs().showItemFound();
			}
		}
		return counter;
	}

	private void grantRewards(InjectorBase game) {
		// Xp is added only when it is positive, but coins and cowries are always passed to earn,
		// as two separate calls.
		if (xp > 0) {
			game.getActivityInjector().getGameSession().getPlayer().addPoints(xp);
		}
		game.getActivityInjector().getGameSession().getPlayer().getWallet().earn(reward.getCoins());
		game.getActivityInjector().getGameSession().getPlayer().getWallet().earn(reward.getCowries());
	}

}
