/*
 * Holds a drawable with a reference count that starts at one for the first caller of getDrawable.
 */
package com.ralmeto.android.fishfarm2.ui.drawablecache;

import android.graphics.drawable.Drawable;

public class DrawableEntry {
	public Drawable drawable;
	public int refCount;
	
	public DrawableEntry(Drawable drawable) {
		this.drawable = drawable;
		this.refCount = 1;
	}
	
}
