/*
 * Enumerates each shader program the game uses and builds one on demand. createProgram picks the
 * pair of raw vertex and fragment sources for the constant and the exact attributes and uniforms
 * the program will resolve; anything left out of those sets reads back as -1 from the program. The
 * switch has a case for each of the fourteen constants, so it returns null only if a constant is
 * added without one.
 */
package com.ralmeto.android.fishfarm2.gl.shader;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

import java.util.EnumSet;

public enum ShaderType {
	shaderLine,  
	shaderFish,	 
	shaderFishShadow, 
	shaderOneTex,
	shaderDecoSelect,
	shaderTwoTex,
	shaderFishTexBreed,
	shaderThumbMask,
	shaderSandFade,
	shaderFog,
	shaderJelly,
	shaderJellyBodyGen,
	shaderJellyMiscGen,
	shaderColor;
	
	/**
	 * Called from ShaderCache.load; each call compiles and links a new program, so repeated calls
	 * create separate GL objects.
	 */
	protected ShaderProgram createProgram(InjectorBase injectorBase) {
		ShaderProgram result = null;
		switch(this) {
		case shaderLine:
			// Only a_position is requested, so it is bound to location 0.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderline, R.raw.fsh_shaderline,
					EnumSet.of(VertexAttribute.a_position),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix));
			break;
		case shaderFish:
			// The six attributes follow enum order, giving a_position 0 through a_normal 5, with
			// a_matrixWeights at 3 and a_matrixIndices at 4.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderfish, R.raw.fsh_shaderfish,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0, VertexAttribute.a_texCoord1,VertexAttribute.a_matrixWeights,VertexAttribute.a_matrixIndices,VertexAttribute.a_normal),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_skin_matrices, UniformName.u_lightPos, UniformName.u_sampler0, UniformName.u_sampler1, UniformName.u_useTwoSidedNormal, UniformName.u_ambient, UniformName.u_diffuse, UniformName.u_globalColor));
			break;
		case shaderFishShadow:
			// Order inside EnumSet.of does not matter: locations follow enum order, so a_position
			// is 0, a_texCoord0 1, a_matrixWeights 2 and a_matrixIndices 3, unlike in shaderFish.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderfishshadow, R.raw.fsh_shaderfishshadow,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_matrixWeights, VertexAttribute.a_matrixIndices, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_skin_matrices, UniformName.u_globalColor, UniformName.u_sampler0));
			break;
		case shaderOneTex:
			// shaderOneTex, shaderDecoSelect and shaderFog request the same attribute and uniform
			// sets and differ only in their sources.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderonetex, R.raw.fsh_shaderonetex,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_globalColor));
			break;
		case shaderDecoSelect:
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderdecoselect, R.raw.fsh_shaderdecoselect,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_globalColor));
			break;
		case shaderTwoTex:
			result = new ShaderProgram(injectorBase, R.raw.vsh_shadertwotex, R.raw.fsh_shadertwotex,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0, VertexAttribute.a_texCoord1),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_sampler1, UniformName.u_globalColor));
			break;
		case shaderFishTexBreed:
			// No u_modelViewMatrix is requested here, so its location reads back as -1; the same
			// holds for shaderThumbMask, shaderJellyBodyGen and shaderJellyMiscGen.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderfishtexturebreed, R.raw.fsh_shaderfishtexturebreed,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_sampler1, UniformName.u_sampler2, UniformName.u_mergeChannel));
			break;
		case shaderThumbMask:
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderthumbmask, R.raw.fsh_shaderthumbmask,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_sampler1));
			break;
		case shaderSandFade:
			// a_color is bound to location 3 here, after a_position, a_texCoord0 and a_texCoord1.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shadersandfade, R.raw.fsh_shadersandfade,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0, VertexAttribute.a_texCoord1, VertexAttribute.a_color),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_sampler1));
			break;
		case shaderFog:
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderfog, R.raw.fsh_shaderfog,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_globalColor));
			break;
		case shaderJelly:
			// a_normal lands at location 3 here rather than 5 as in shaderFish, because the matrix
			// attributes are not requested.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderjelly, R.raw.fsh_shaderjelly,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0, VertexAttribute.a_texCoord1, VertexAttribute.a_normal),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_sampler1, UniformName.u_lightPos));
			break;
		case shaderJellyBodyGen:
			// u_color0 is requested by both jelly generator programs, u_color1 only by this one.
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderjellybodygen, R.raw.fsh_shaderjellybodygen,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_sampler1, UniformName.u_color0, UniformName.u_color1));
			break;
		case shaderJellyMiscGen:
			result = new ShaderProgram(injectorBase, R.raw.vsh_shaderjellymiscgen, R.raw.fsh_shaderjellymiscgen,
					EnumSet.of(VertexAttribute.a_position, VertexAttribute.a_texCoord0),
					EnumSet.of(UniformName.u_projMatrix, UniformName.u_sampler0, UniformName.u_color0));
			break;
		case shaderColor:
			result = new ShaderProgram(injectorBase, R.raw.vsh_shadercolor, R.raw.fsh_shadercolor,
					EnumSet.of(VertexAttribute.a_position),
					EnumSet.of(UniformName.u_modelViewMatrix, UniformName.u_projMatrix, UniformName.u_globalColor));
			break;
		}
		return result;
	}
}
