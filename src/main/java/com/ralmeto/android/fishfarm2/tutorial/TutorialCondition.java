/*
 * Predicate over the refreshed tutorial state and timing context that decides whether a step's
 * action runs.
 */
package com.ralmeto.android.fishfarm2.tutorial;

public abstract class TutorialCondition {
	
	public abstract boolean isSatisfied(TutorialState state, TutorialContext context);
	
}
