/*
 * Pairs a bitmap with a public reference count that starts at one.
 */
package com.ralmeto.android.fishfarm2.ui.bitmapcache;

import android.graphics.Bitmap;

public class BitmapEntry {
	public Bitmap bitmap;
	public int refCount;
	
	public BitmapEntry(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.refCount = 1;
	}
	
}
