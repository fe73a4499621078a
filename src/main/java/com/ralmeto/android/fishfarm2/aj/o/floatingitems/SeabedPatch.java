/*
 * Draws one seabed decoration as two quads that share a model matrix translated to position: first
 * a dark shadow lying flat on the sand, then the decoration's sprite standing upright, tinted with
 * a fog colour that grows with depth. Seabed owns placement, writing position through getPosition
 * and passing its projection into draw. Both quads are sized from the decoration's size divided by
 * 15.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;

public class SeabedPatch {
	/**
	 * RGB of the fog tint; the alpha comes from depth in draw.
	 */
	private static final float[]					fogColor	= new float[] {0, 0.7294118f, 1};
	
	private Vector3												position;
	private ThreeCoordFloatBuffer					fogMesh;
	private ThreeCoordFloatBuffer					shadowMesh;
	private Decoration 										item;
	
	private IdentityMatrix4								modelMatrix;
	
	/**
	 * One and a half times the sprite's half-width w; Seabed uses it for spacing and wrap limits.
	 */
	private float													width;
	
	private InjectorBase									game;
	
	public SeabedPatch(InjectorBase game, Decoration item) {
		float w, h;
		
		this.game					= game;
		this.item					= item;
		position					= new Vector3();
		modelMatrix				= new IdentityMatrix4();
		w									= item.getSize().x / 15;
		h									= item.getSize().y / 15;
		width							= w * 1.5f;
		
		fogMesh	= new ThreeCoordFloatBuffer(4, true);
		// Upright sprite quad from -w to w across and 0 to 2h up, so its base rests on the patch
		// position; vertex order suits a four-vertex triangle strip, with texture coordinates
		// inset by 0.005.
		fogMesh.setFloats(
			-w, 2 * h, 0, 0.005f, 0.005f,
			-w, 0, 0, 0.005f, 0.995f,
			w, 2 * h, 0, 0.995f, 0.005f,
			w, 0, 0, 0.995f, 0.995f);
		
		shadowMesh	= new ThreeCoordFloatBuffer(4, true);
		// Flat shadow quad in the y = 0 plane, 2 * width wide and 20 deep around the patch
		// position.
		shadowMesh.setFloats(
			-width,	0, -10, 0.005f, 0.005f,
			-width,	0, 10, 0.005f, 0.995f,
			width,	0, -10, 0.995f, 0.005f,
			width,	0, 10, 0.995f, 0.995f);
	}
	
	public float getWidth() {
		return width;
	}
	
	/**
	 * Sets its own blend function and shader for each pass, and leaves SRC_ALPHA blending active
	 * on return.
	 */
	public void draw(IdentityMatrix4 projMatrix) {
		// Shadow pass: item-shadow texture in black with alpha 0.5 * (1 + z / 100). z = -80 gives 0.1
		// and z = -50 gives 0.25, so deeper patches cast fainter shadows.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram shader 	= game.getNavigator().getShaderManager().getShader(ShaderType.shaderOneTex);
		shader.bind();
				
		// The shadow texture comes from the navigator, not from the decoration.
		game.getNavigator().getShadowItem().bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
		
		modelMatrix.setIdentity();
		// Both passes reuse this translation, so shadow and sprite stay together.
		modelMatrix.translate(position.x, position.y, position.z);
		
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
		GLES20.glUniform4f(shader.getUniformLocation(UniformName.u_globalColor), 0, 0, 0, 0.5f * (1 + position.z / 100));
		
		shadowMesh.seekToPositionOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), ThreeCoordFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, shadowMesh.getBytesPerElement(), shadowMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
		
		shadowMesh.seekToTexCoordOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), ThreeCoordFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, shadowMesh.getBytesPerElement(), shadowMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		shader 	= game.getNavigator().getShaderManager().getShader(ShaderType.shaderFog);
		shader.bind();
		
		game.getNavigator().getTextureManager().getTexture(item.getTexture()).bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
		
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
		// Fog alpha is -z / 120: z = -80 gives about 0.67 and z = -50 about 0.42, so deeper
		// patches are tinted more.
		GLES20.glUniform4f(shader.getUniformLocation(UniformName.u_globalColor), fogColor[0], fogColor[1], fogColor[2], position.z / -120);
		
		fogMesh.seekToPositionOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), ThreeCoordFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, fogMesh.getBytesPerElement(), fogMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
		
		fogMesh.seekToTexCoordOffset();
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), ThreeCoordFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, fogMesh.getBytesPerElement(), fogMesh.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	
	
	/**
	 * Returns the live vector, not a copy; Seabed changes x through it in update and y in
	 * updatePatch.
	 */
	public Vector3 getPosition() {
		return position;
	}
}
