/*
 * Context for one pairing: the aquarium the genomes come from, the subscription tier used to pay,
 * a filter vector, and a FloatingFood renderer made on demand. pickCheaper charges the chosen
 * tier, or the default tier when the chosen one lacks currency, records the charge in the
 * statistics and returns the new cooldown end. The first getRenderer or getOrCreateRenderer call
 * creates the renderer, which is shared until resetRenderer drops it.
 */
package com.ralmeto.android.fishfarm2.pairing;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.SubscriptionTier;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.food.FloatingFood;
import com.ralmeto.android.fishfarm2.food.FoodBuffers;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.time.RemainingTime;

public class PairingHelper {
	private FloatingFood cache;
	private InjectorBase game;
	private SubscriptionTier tankSelector;
	private Aquarium genomeSource;
	private Vector3 filter;

	public PairingHelper(InjectorBase game, Aquarium genomeSource, SubscriptionTier tankSelector, Vector3 getFilter) {
		this.game = game;
		this.tankSelector = tankSelector;
		this.genomeSource = genomeSource;
		// Copies the given vector, so later changes to the caller's vector do not reach this
		// helper.
		this.filter = new Vector3(getFilter);
	}

	public Vector3 getFilter() {
		return filter;
	}

	public void refresh() {
		if (game.hasActivityInjector())
			game.getActivityInjector().getGame().getState().getCurrencyView().show(tankSelector.currency(game));
	}

	/**
	 * Adds the used tier's cooldown to startTime and caps the sum at that tier's cooldownInterval.
	 * A result of 5,000 ms against a 3,000 ms limit returns the limit; against an 8,000 ms limit
	 * it returns the result.
	 */
	public RemainingTime pickCheaper(RemainingTime startTime) {
		SubscriptionTier usedSelector = tankSelector;
		if (!tankSelector.hasCurrency(game)) {
			usedSelector = SubscriptionTier.defaultTier();
		}
		// Consumption and tracking happen before the time is computed, and both use the tier
		// actually charged.
		usedSelector.consume(game);
		game.getActivityInjector().getGame().getState().getStatistics().track(usedSelector);

		RemainingTime result = startTime.plus(usedSelector.cooldown().getMillis());
		RemainingTime limit = usedSelector.cooldownInterval();
		if (limit.getMillis() >= result.getMillis()) {
			return result;
		} else {
			return limit;
		}
	}

	public RenderCallbacks getRenderer() {
		return getOrCreateRenderer();
	}

	public FloatingFood getOrCreateRenderer() {
		if (cache == null) {
			cache = new FloatingFood(game, this);
		}
		return cache;
	}

	/**
	 * Tells whether a renderer exists without creating one.
	 */
	public boolean hasRenderer() {
		return cache != null;
	}

	public void resetRenderer() {
		cache = null;

	}

	public SubscriptionTier getTankSelector() {
		return tankSelector;
	}

	public Aquarium getGenomeSource() {
		return genomeSource;
	}

	/**
	 * The tank the pellet floats in.
	 */
	public Aquarium getScene() {
		return getGenomeSource();
	}

	public FoodBuffers getFoodBuffers() {
		return FoodBuffers.getShared();
	}
}
