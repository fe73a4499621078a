/*
 * Maps each drawable fish part to the BufferKind that holds its visual data.
 */
package com.ralmeto.android.fishfarm2.fishparts;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.aj.vbo.BufferKind;

public enum VisualPartKind {
	body,
	fins;

	public BufferKind getVisual(InjectorBase injector) {
		VisualPartKind type = this;
		switch (type) {
		case body:
			return BufferKind.fishVisualBody;
		case fins:
			return BufferKind.fishVisualFins;					
		// A constant without a case reports a GameException through the injector and yields null.
		default:
			injector.reportError(new GameException("Cannot get vbo other fish parts drawing", "FishPartsDrawing", "getVboDescription"));				
		}		
		return null;
	}
}
