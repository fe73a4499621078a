/*
 * Abstract base for a creature's target seeking. It picks a random target from the world's
 * effects, scales steering speed and drops the target when it is released. Subclasses supply
 * onUpdate, onStart and onStop; update delegates to onUpdate and pet calls onStart.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class FoodSeeker {

	protected InjectorBase game;

	protected FishEntity fish;

	protected boolean busy;

	protected PairingHelper target;

	private List<PairingHelper> candidates = new ArrayList<PairingHelper>();

	protected float maxDelay;

	protected float delay;

	protected float speed;

	public FoodSeeker(InjectorBase game, FishEntity fish) {
		super();
		this.game = game;
		this.fish = fish;
		this.busy = false;
		this.target = null;
		// maxDelay is random in [0, 10), and delay is maxDelay * 1.5 / 60, so 6 gives 0.15.
		this.maxDelay = game.getSessionState().nextFloat() * 10;
		this.delay = this.maxDelay * 1.5f / 60;
	}

	// Without a target the scale is capped by the fish's own delay.
	protected void setSpeed(float speed) {
		if (target != null) {
			fish.getMovement().getBehavior().setScale(speed);
		} else {
			// The cap is a tenth of maxDelay but at least 0.1, so a maxDelay of 3 caps the scale
			// at 0.3.
			float maxDelay = Math.max(this.maxDelay / 10f, 0.1f);
			fish.getMovement().getBehavior().setScale(Math.min(speed, maxDelay));
		}
	}

	protected void pickTarget() {
		// The candidate list is reused between calls and cleared after each pick; when it is empty
		// there is nothing to clear.
		game.getInventory().copyNonNull(this.fish.getWorld().getEffects(), candidates);
		if (candidates.size() == 0) {
			target = null;
			speed = 0;
		} else {
			target = candidates.get(game.getSessionState().nextInt(candidates.size()));
			// The target is set before setSpeed so the uncapped branch applies; with a factor of 1
			// the scale falls in [0.5, 1).
			setSpeed(0.5f + 0.5f * game.getSessionState().nextFloat() * getSpeedFactor());
			candidates.clear();
		}
	}

	protected float getSpeedFactor() {
		return 1;
	}

	public void releaseTarget(PairingHelper pairingHelper) {
		if (this.target == pairingHelper) {
			target = null;
			speed = 0;
		}
	}

	public boolean isBusy() {
		return busy;
	}

	/**
	 * Bumping into another creature; the plain seeker does not react.
	 */
	public void registerCollision() {
	}

	/**
	 * No creature swims upside down.
	 */
	public boolean isFlipped() {
		return false;
	}

	public boolean isActive() {
		return isBusy();
	}

	public void update(float deltaTime) {
		onUpdate(deltaTime);
	}

	public void release(PairingHelper pairingHelper) {
		releaseTarget(pairingHelper);
	}

	/**
	 * A knock on the glass startles the creature.
	 */
	public void pet() {
		onStart();
	}

	public abstract void onUpdate(float deltaTime);

	public abstract void onStart();

	public abstract void onStop();
}
