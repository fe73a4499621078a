/*
 * Base for tutorial tests that answer from a TutorialState snapshot plus optional extra
 * parameters.
 */
package com.ralmeto.android.fishfarm2.conditions;

public abstract class Condition {
  public abstract boolean check(TutorialState state, Object... params);
}
