/*
 * Each constant's ordinal indexes ShaderProgram's uniform location table, and its name is the
 * exact GLSL identifier looked up, so renaming one breaks lookup.
 */
package com.ralmeto.android.fishfarm2.gl.shader;

// Converting names into int values
public enum UniformName {
	// Matrices
	u_modelViewMatrix,
	u_projMatrix,
	u_skin_matrices,
	u_normalMatrix,

	u_lightPos,
	u_useTwoSidedNormal,

	// Textures
	u_sampler0,
	u_sampler1,
	u_sampler2,

	u_ambient,
	u_diffuse,

	u_globalColor,
	
	u_fishCausticOffset,

	u_pointSize,
	
	u_hue,
	
	u_saturation,
	
	u_mergeChannel,
	
	u_color0,
	
	u_color1

}
