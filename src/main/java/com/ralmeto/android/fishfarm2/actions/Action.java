/*
 * Abstract base for a unit of work, run by calling execute.
 */
package com.ralmeto.android.fishfarm2.actions;

public abstract class Action {

	public abstract void execute();
}
