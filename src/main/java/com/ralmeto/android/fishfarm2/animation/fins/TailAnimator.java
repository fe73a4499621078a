/*
 * Advances the tail phase and drives the spine wave and the tail wave from it, each created
 * lazily. PelvicFinAnimator reads the same phase through getPhase.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.fishparts.FinsWave;
import com.ralmeto.android.fishfarm2.fishparts.TailWave;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class TailAnimator extends ActorPart {
	
	private float phase = 0f;
	private float targetOffset = 0f;
	private float offset = 0f;
	private FinsWave spineWave;
	private TailWave flapAnimator;
	
	private FinsWave getSpineWave() {
		if(spineWave == null) {
			spineWave = new FinsWave(context);
		}
		return spineWave;
	}
	private TailWave getFlapAnimator() {
		if(flapAnimator == null) {
			flapAnimator = new TailWave(context);
		}
		return flapAnimator;
	}
	
	public TailAnimator(InjectorBase scene, FishEntity context) {
		super(scene, context);
	}
	
	public void update(PhaseSource phaseSource) {
		// The rate falls from 4 at progress 0 to 3 at progress 1. Each wrap past 2*pi samples a
		// new offset target, so the offset changes at most once per cycle.
		phase += context.getLastDelta() * (4f - context.getProgress());
		if (phase > (float)(Math.PI*2.0)) {
			phase -= (float)(Math.PI*2.0);
			targetOffset = phaseSource.sample();
		}
		float smoothing= (float)Math.pow(0.95f, 30f*context.getLastDelta());
		offset = offset * smoothing + targetOffset*(1f-smoothing);
		// Both wave amplitudes scale by 1 - progress and vanish at progress 1, while trait8 and
		// trait6 pass through unscaled.
		float progressReciprocal = 1f - context.getProgress();
		getSpineWave().animate(phase,
				progressReciprocal*context.getContext().getSkinCache().getVisualTraits().trait7,
				context.getContext().getSkinCache().getVisualTraits().trait8, offset);
		getFlapAnimator().animate(phase,
				progressReciprocal*context.getContext().getSkinCache().getVisualTraits().trait5,
				context.getContext().getSkinCache().getVisualTraits().trait6);
	}
	
	public float getPhase() {
		return phase;
	}
	
}
