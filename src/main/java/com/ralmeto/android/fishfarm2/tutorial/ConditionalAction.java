/*
 * Pairs a tutorial condition with the step it triggers; runIfSatisfied applies the step only when
 * the condition holds and reports whether it did.
 */
package com.ralmeto.android.fishfarm2.tutorial;

public class ConditionalAction {

	private TutorialCondition condition;
	private TutorialStep action;

	public ConditionalAction(TutorialCondition _condition, TutorialStep _action) {
		this.condition = _condition;
		this.action = _action;
	}

	public boolean runIfSatisfied(TutorialState state, TutorialContext context) {
		if (condition.isSatisfied(state, context)) {
			action.apply(state, context);
			return true;
		}
		return false;
	}

}
