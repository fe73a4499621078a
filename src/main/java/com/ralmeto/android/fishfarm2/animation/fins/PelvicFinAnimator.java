/*
 * Swings both pelvic fins in step with the tail. Each update eases the two blend weights toward
 * their targets, applies them, then recomputes the targets from the tail phase for the next call.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.fishparts.BodyBlend;
import com.ralmeto.android.fishfarm2.fishparts.FishPartType;
import com.ralmeto.android.fishfarm2.fishparts.MirrorSide;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class PelvicFinAnimator extends ActorPart {

	private float leftTarget = 0f;
	private float rightTarget = 0f;
	private float leftBlend = 0f;
	private float rightBlend = 0f;
	
	private BodyBlend leftPelvic;
	private BodyBlend rightPelvic;
	
	private BodyBlend getPelvic(MirrorSide side) {
		BodyBlend pelvic = null;
		if(side == MirrorSide.left) {
			if(leftPelvic == null) {
				leftPelvic = new BodyBlend(context, FishPartType.leftPelvic);
			}
			pelvic = leftPelvic;
		} else {
			if(rightPelvic == null) {
				rightPelvic = new BodyBlend(context, FishPartType.rightPelvic);
			}
			pelvic = rightPelvic;
		}
		return pelvic;
	}
	
	public PelvicFinAnimator(InjectorBase scene, FishEntity context) {
		super(scene, context);
	}
	
	public void update(TailAnimator tail) {
		float smooth = (float)Math.pow(0.9f, 30f*context.getLastDelta());
		leftBlend = leftBlend*smooth + leftTarget*(1f-smooth);
		rightBlend = rightBlend*smooth + rightTarget*(1f-smooth);
		
		getPelvic(MirrorSide.left).applyBlend(leftBlend);
		getPelvic(MirrorSide.right).applyBlend(rightBlend);
			
		// Sine and cosine keep both targets in [0,1], a quarter cycle apart. Because they are set
		// after the blends are applied, they take effect one call later.
		leftTarget = (float)(0.5f+0.5f*Math.sin(tail.getPhase()));
		rightTarget = (float)(0.5f+0.5f*Math.cos(tail.getPhase()));
	}
	
	/**
	 * A target set here drives only the next update's easing step, because update then overwrites
	 * both targets from the tail phase.
	 */
	public void setTarget(float target) {
		leftTarget = rightTarget = target;
	}
}
