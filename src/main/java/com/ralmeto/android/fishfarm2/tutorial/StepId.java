package com.ralmeto.android.fishfarm2.tutorial;

/**
 * The tutorial's steps, in the order the player goes through them. TutorialManager saves the current
 * step by its ordinal, so the order of the constants is the save format.
 */
public enum StepId {
	start, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a16a, a17, a18, a19, end
}
