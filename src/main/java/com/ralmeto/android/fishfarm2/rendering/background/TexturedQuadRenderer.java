/*
 * Draws one quad with the two-texture shader, spanning the bounds of the current tank size. attach
 * does all the work: it binds the program, binds the background's texture to unit 0 and a second
 * texture to unit 1, sets the camera matrices and samplers, fills the vertex buffer if needed and
 * issues the draw. The vertex data is computed once and reused on later attaches until reset marks
 * it stale.
 */
package com.ralmeto.android.fishfarm2.rendering.background;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.buffer.MixedFloatBuffer;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.reflection.Bounds;
import com.ralmeto.android.fishfarm2.reflection.FishSize;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.background.BackgroundController;

/**
 * Renders a textured quad with the two-texture shader.
 */
public class TexturedQuadRenderer extends RenderCallbacks {
	/**
	 * Interleaved data for the quad's vertices; uploadVertices writes seven floats per vertex.
	 */
	private MixedFloatBuffer vertexBuffer = new MixedFloatBuffer(4, true);
	/**
	 * Starts true so the first attach fills the buffer; reset sets it again.
	 */
	private boolean needsUpload = true;
	private InjectorBase context;
	private BackgroundController texture;

	public TexturedQuadRenderer(InjectorBase context, BackgroundController texture) {
		this.context = context;

		this.texture = texture;
	}

	@Override
	public boolean isAttached(ItemSet set) {
		return !set.contains(this);
	}

	@Override
	public void attach(boolean particles, ItemSet set) {
		set.add(this);

		// The program must be bound before the uniform calls below, since glUniform calls write to
		// the program currently in use.
		ShaderProgram program = context.getNavigator().getSoundPlayer().getProgram(ShaderType.shaderTwoTex);
		program.bind();

		// Bind textures to samplers
		context.getNavigator().getAchievements().getTexture(texture.getBackground().getTexture()).bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
		// Unit 1 gets the second texture; the sampler uniforms below point u_sampler0 at unit 0
		// and u_sampler1 at unit 1 to match these binds.
		context.getNavigator().getLeaderboard().getTexture().bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);

		// Set matrix uniforms
		int locMV = program.getUniformLocation(UniformName.u_modelViewMatrix);
		GLES20.glUniformMatrix4fv(locMV, 1, false, texture.getResources().getCamera().getModelViewMatrix().getValues(), 0);

		int locProj = program.getUniformLocation(UniformName.u_projMatrix);
		GLES20.glUniformMatrix4fv(locProj, 1, false, texture.getResources().getCamera().getProjectionMatrix().getValues(), 0);

		// Set sampler uniforms
		int locSampler1 = program.getUniformLocation(UniformName.u_sampler0);
		GLES20.glUniform1i(locSampler1, 0);
		int locSampler2 = program.getUniformLocation(UniformName.u_sampler1);
		GLES20.glUniform1i(locSampler2, 1);

		// Must run before the attribute pointers below, which read from vertexBuffer.
		uploadVertices();

		texture.getResources().getCamera().setUniforms(program, 1.0F);

		vertexBuffer.selectPositions();
		int posLocation = program.getAttribLocation(VertexAttribute.a_position);
		// Each select call comes just before a pointer call that passes the same buffer with the
		// element size as stride, so the three attributes read interleaved fields of one buffer.
		GLES20.glVertexAttribPointer(posLocation, MixedFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, vertexBuffer.getBytesPerElement(), vertexBuffer.getBuffer());
		GLES20.glEnableVertexAttribArray(posLocation);

		vertexBuffer.selectTexCoords0();
		int texCoord0Location = program.getAttribLocation(VertexAttribute.a_texCoord0);
		GLES20.glVertexAttribPointer(texCoord0Location, MixedFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, vertexBuffer.getBytesPerElement(), vertexBuffer.getBuffer());
		GLES20.glEnableVertexAttribArray(texCoord0Location);

		vertexBuffer.selectTexCoords1();
		int texCoord1Location = program.getAttribLocation(VertexAttribute.a_texCoord1);
		GLES20.glVertexAttribPointer(texCoord1Location, MixedFloatBuffer.colorComponents(), GLES20.GL_FLOAT, false, vertexBuffer.getBytesPerElement(), vertexBuffer.getBuffer());
		GLES20.glEnableVertexAttribArray(texCoord1Location);

		// Four indices drawn as a triangle strip give the two triangles of the quad, taken from
		// the shared index mesh.
		GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, context.getNavigator().getAnalytics().get(MeshType.commonIndices).getBuffer());
	}

	// Fills the vertex buffer once from the tank bounds until reset() is called
	private void uploadVertices() {
		// The cast assumes the size setting holds a TankSize; it runs on every call, even when no
		// upload happens.
		FishSize category = ((TankSize) texture.getResources().getSize().getValue()).getCategory();
		if (needsUpload) {
			needsUpload = false;

			Bounds bounds = category.getBounds(context);
			float unitSize = category.getScale();
			float modelSize = bounds.minX;
			float modelDepth = bounds.minY;
			float modelWidth = bounds.maxX;
			// The top edge sits at 1.23 times the bounds' maxY, so a maxY of 10 puts the quad's
			// top at 12.3.
			float modelHeight = bounds.maxY * 1.23F;
			float modelLength = category.getSlope(context);

			// Four vertices of seven floats in the order (minX, minY), (minX, top), (maxX, top),
			// (maxX, minY), all at bounds.bottomY depth; the left pair carry -scale and the right
			// pair 1 + scale as their fourth float.
			vertexBuffer.setFloats(modelSize, modelDepth, bounds.bottomY, -unitSize, 1.0F, 0.0F, 0.5F, modelSize, modelHeight, bounds.bottomY, -unitSize, 0.0F, 0.0F, 0.25F, modelWidth, modelHeight, bounds.bottomY, 1 + unitSize, 0.0F, modelLength,
			        0.0F, modelWidth, modelDepth, bounds.bottomY, 1 + unitSize, 1.0F, modelLength, 0.25F);
		}
	}

	@Override
	public void detach(boolean particles, ItemSet set) {
		set.add(this);
	}

	@Override
	public void reset() {
		// Only marks the data stale; the buffer is refilled on the next attach.
		needsUpload = true;
	}

	@Override
	public void setScale(float scale) {
	}
}
