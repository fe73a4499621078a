/*
 * Public ThumbnailManager subclass that only passes the context to its superclass constructor.
 */
package com.ralmeto.android.fishfarm2.actions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class SimpleTask extends ThumbnailManager {

	public SimpleTask(InjectorBase context) {
		super(context);
	}
}
