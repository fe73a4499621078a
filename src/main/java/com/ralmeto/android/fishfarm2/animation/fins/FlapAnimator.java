/*
 * Drives an occasional pectoral flap. While resting, update counts time and starts a flap once the
 * wait has passed and the idle condition is false. It then sweeps an angle from 0 to pi and feeds
 * the angle's sine into the lazily created body morph.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.fishparts.BodyMorph;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class FlapAnimator extends ActorPart {

	private float flapTimer = 0f;
	private boolean flapping = false;
	private float flapRate;
	private float flapAngle = 0f;
	
	private BodyMorph pectoralPart;
	
	private BodyMorph getPectoralPart() {
		if(pectoralPart == null) {
			pectoralPart = new BodyMorph(context);
		}
		return pectoralPart;
	}
		
	public FlapAnimator(InjectorBase scene, FishEntity context) {
		super(scene, context);
	}
	
	public void startFlap() {
		flapRate = 1.0f;
		flapping = true;
	}
	
	public void update(IdleCondition isIdleCondition) {
		
		if (!flapping)
		{
			flapTimer += context.getLastDelta();
			// The wait shrinks with progress, from 3 at progress 0 to 1 at progress 1. A flap that
			// starts here also advances in this same call.
			if (!isIdleCondition.isIdle() && flapTimer > 1f + (2f-context.getProgress()*2f)) {
				flapping = true;
				flapRate = 0.3f + 0.3f*scene.getSessionState().nextFloat();
			}
		}
		if (flapping) {
			flapAngle += context.getLastDelta() * flapRate * 5f;
			if (flapAngle >= (float)Math.PI ) {
				flapAngle = 0f;
				flapTimer = 0f;
				flapping = false; 
			}
		}
		// The sine of 0..pi rises to 1 and falls back to 0, so the blend is 0 whenever no flap is
		// running.
		getPectoralPart().applyBlend((float)Math.sin(flapAngle));
	}
	public void beginDraw() {
		getPectoralPart().draw();
	}
	
	public void endDraw() {
		getPectoralPart().bind();
	}
}
