/*
 * Base type that every tutorial step extends; apply receives the snapshot and the context.
 */
package com.ralmeto.android.fishfarm2.tutorial;

public abstract class TutorialStep {

    public abstract void apply(TutorialState s, TutorialContext context);

}
