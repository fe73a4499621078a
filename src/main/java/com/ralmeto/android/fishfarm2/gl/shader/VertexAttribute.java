package com.ralmeto.android.fishfarm2.gl.shader;

// Converting names into int values
public enum VertexAttribute {
	/**
	 * Names must match the GLSL attribute names, and declaration order sets the bound locations.
	 */
	a_position,
	a_texCoord0,
	a_texCoord1,
	a_matrixWeights,
	a_matrixIndices,
	a_normal,
	a_color,
	a_pointSize
}
