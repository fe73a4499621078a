package com.ralmeto.android.fishfarm2.tutorial;

import java.util.List;

/**
 * Ties one ConditionalAction to the list of steps it serves; registerSteps files the action under
 * each of those steps.
 */
public class TutorialStepBinding {

	List<StepId> steps;
	ConditionalAction handler;

	public TutorialStepBinding(List<StepId> steps, ConditionalAction handler) {
		this.steps = steps;
		this.handler = handler;
	}

	public List<StepId> getSteps() {
		return steps;
	}
}
