/*
 * Names the vertex buffers and maps each to its GL target: fishVisualGlobal and jellyVisualStatics
 * use array buffers, all other kinds use element buffers.
 */
package com.ralmeto.android.fishfarm2.aj.vbo;

import android.opengl.GLES20;

public enum BufferKind {

	fishVisualGlobal,
	fishVisualBody,
	fishVisualFins,
	jellyVisualStatics,
	jellyFaceIndicesInner,
	jellyFaceIndicesBody,
	jellyFaceIndicesTentacle;
	
	public int getTarget() {
		switch(this) {
		case fishVisualGlobal:
			return GLES20.GL_ARRAY_BUFFER;
		case jellyVisualStatics:
			return GLES20.GL_ARRAY_BUFFER;
			default:
				return GLES20.GL_ELEMENT_ARRAY_BUFFER;
		}
	}
	
}
