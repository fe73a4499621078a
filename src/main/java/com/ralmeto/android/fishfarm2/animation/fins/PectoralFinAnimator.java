/*
 * Animates the left and right pectoral fins each frame. update turns the fish's turn angle and
 * progress into a turn amount for each side and eases each side's swing range through
 * setPectoralAngle. It also eases a randomly retargeted flap speed and advances a shared wing
 * phase. It then maps the phase's eased sine into each range and hands the target pairs to lazily
 * created fin parts. The right side receives negated values so that it mirrors the left.
 */
package com.ralmeto.android.fishfarm2.animation.fins;

import com.ralmeto.android.fishfarm2.fishbody.FishEntity;
import com.ralmeto.android.fishfarm2.fishparts.FishPartType;
import com.ralmeto.android.fishfarm2.fishparts.PectoralSwim;
import com.ralmeto.android.fishfarm2.fishparts.PelvicSide;
import com.ralmeto.android.fishfarm2.fishvisual.VisualTraits;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class PectoralFinAnimator extends ActorPart {

	private PectoralSwim leftPectoral;
	private PectoralSwim rightPectoral;
	
	private float leftMax = 1.2f;
	private float rightMax = 1.2f;
	
	private float leftMin = -1.2f;
	private float rightMin = -1.2f;
	
	private float wingPhase = 0f;
	private float wingFlapSpeed = 1.0f;
	private float targetWingFlapSpeed = 1.0f;
	
	/**
	 * Any side other than left yields the right fin part.
	 */
	private PectoralSwim getPectoral(PelvicSide side) {
		PectoralSwim pectoral = null;
		if(side == PelvicSide.left) {
			if(leftPectoral == null) {
				leftPectoral = new PectoralSwim(context, FishPartType.leftPectoral);
			}
			pectoral = leftPectoral;
		} else {
			if(rightPectoral == null) {
				rightPectoral = new PectoralSwim(context, FishPartType.rightPectoral);
			}
			pectoral = rightPectoral;
		}
		return pectoral;
	}
	
	public PectoralFinAnimator(InjectorBase scene, FishEntity context) {
		super(scene, context);
	}
	
	private void setPectoralAngle(PelvicSide side, float turnAmount) {
		float stopLeft = -1.2f;
		float stopRight = 1.2f;
		// The turn, clamped to [-1,1], narrows the range from one end. A turn of -0.5 moves the
		// upper stop to 0, giving [-1.2, 0]; a turn of 1 moves the lower stop to 1.2, collapsing
		// the range to a point.
		turnAmount = Math.min(Math.max(turnAmount, -1.0f), 1.0f);
		
		if(turnAmount < 0f) {
			stopRight += 2.4f*turnAmount;
		} else {
			stopLeft += 2.4f*turnAmount;
		}
		
		float smooth = 0.9f;
		// Raising 0.9 to 30*delta keeps the easing independent of frame rate: a delta of 1/30
		// gives 0.9, so the bounds move 10% toward their stops per such step.
		float smoothing = (float)Math.pow(smooth, 30f*context.getLastDelta());
		if(side == PelvicSide.left) {
			leftMin = stopLeft*(1f-smoothing) + leftMin*smoothing;
			leftMax = stopRight*(1f-smoothing) + leftMax*smoothing;
		} else {
			rightMin = stopLeft*(1f-smoothing) + rightMin*smoothing;
			rightMax = stopRight*(1f-smoothing) + rightMax*smoothing;
		}
		
	}
	
	public void update(InjectorBase scene){
		float smoothing;
		VisualTraits visualTraits = this.context.getContext().getSkinCache().getVisualTraits();
		float tilt = context.getTurnAngle()/(float)Math.PI;
		// Squaring drops the turn direction, so for either turn sign the tilt raises the left turn
		// amount and lowers the right one.
		tilt *= tilt;
		setPectoralAngle(PelvicSide.left, context.getProgress()+tilt);
		setPectoralAngle(PelvicSide.right, context.getProgress()-tilt);

		smoothing = (float)Math.pow(0.95f, 30f*context.getLastDelta());
		wingFlapSpeed = wingFlapSpeed*smoothing + targetWingFlapSpeed*(1f-smoothing);
		// Once the speed has settled within 0.001 of its target, a new target is picked: 0.8 plus
		// 1.2 times the session random value.
		if(Math.abs(wingFlapSpeed-targetWingFlapSpeed)<0.001f)
		{
			targetWingFlapSpeed = 0.8f + 1.2f*scene.getSessionState().nextFloat();
		}
		if(visualTraits.inverted){
			// The phase rate equals wingFlapSpeed at progress 0 or 1 and reaches 11 at progress
			// 0.5, where the sine is 1. Inverted fish advance at a fifth of that rate.
			wingPhase += context.getLastDelta()*(wingFlapSpeed + Math.sin(context.getProgress()*(float)Math.PI)*(11.0f-wingFlapSpeed))*0.2;
		} else {
			wingPhase += context.getLastDelta()*(wingFlapSpeed + Math.sin(context.getProgress()*(float)Math.PI)*(11.0f-wingFlapSpeed));
		}
		if (wingPhase > (float)(2f*Math.PI)){
			wingPhase -= 2f*(float)(Math.PI);
		}
		
		// The stop value uses the phase shifted by trait9, so the two values passed to animate
		// differ by that phase lag.
		float targetLeft = scene.getNavigator().getCurve().ease(Math.sin(wingPhase)) * (leftMax-leftMin);
		targetLeft += leftMin;
		float targetLeftStop = scene.getNavigator().getCurve().ease(Math.sin(wingPhase+visualTraits.trait9))*(leftMax-leftMin)+leftMin;
		
		if(visualTraits.inverted)
		{
			targetLeft = targetLeft*0.5f+0.25f;
			targetLeftStop = targetLeftStop*0.5f+0.25f;
		}
		
		getPectoral(PelvicSide.left).animate(targetLeftStop, targetLeft);
		
		float targetRight = scene.getNavigator().getCurve().ease(Math.sin(wingPhase))*(rightMax-rightMin);
		targetRight += rightMin;
		float targetRightStop = scene.getNavigator().getCurve().ease(Math.sin(wingPhase+visualTraits.trait9))*(rightMax-rightMin)+rightMin;
		if(visualTraits.inverted)
		{
			targetRight = targetRight*0.5f+0.25f;
			targetRightStop = targetRightStop*0.5f+0.25f;
		}
		getPectoral(PelvicSide.right).animate(-targetRightStop, -targetRight);
	}

}
