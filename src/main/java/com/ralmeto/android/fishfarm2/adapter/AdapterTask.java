/*
 * Abstract unit of work with a single run method; ScreenAdapter keeps one in its public activity
 * field.
 */
package com.ralmeto.android.fishfarm2.adapter;

public abstract class AdapterTask {
	public abstract void run();
}
