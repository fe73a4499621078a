/*
 * Draws one textured rectangle centered on its position with the single-texture shader. setSize
 * halves the given width and height into half-extents, then fills a reused four-vertex triangle
 * strip that interleaves x, y, z, u, v. moveTo rewrites the model-view matrix as a pure
 * translation. draw binds the shader and the sprite texture of the ObjectType, uploads this quad's
 * matrix and the owner's transform as the projection, takes its color from the owner, points both
 * vertex attributes at the shared buffer and draws the strip. Subclasses define setProgress.
 */
package com.ralmeto.android.fishfarm2.render.actor;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;

public abstract class TexturedQuad {

	protected InjectorBase scene;
	protected BaseActor owner;
	protected IdentityMatrix4 matrix;
	protected Vector2 pos, size;

	protected float[] vertices;
	protected ThreeCoordFloatBuffer buffer;
	protected ObjectType texture;

	public TexturedQuad(InjectorBase context, Vector2 size, ObjectType texture, BaseActor spriteOwner) {
		scene = context;
		owner = spriteOwner;
		matrix = new IdentityMatrix4();
		pos = new Vector2();
		// The matrix is already identity; moveTo only rewrites it when the coordinates differ from
		// pos.
		moveTo(0, 0);
		this.size = new Vector2();
		// A null size counts as zero, which builds no vertices or buffer, so draw needs a nonzero
		// size set first.
		if(size != null) this.setSize(size.x, size.y);
		else this.setSize(0, 0);

		this.texture = texture;
	}

	protected void setSize(float width, float height) {

		size.x = width;
		size.y = height;
		// Stored as half-extents: setSize(64, 32) keeps (32, 16), and the vertices then span x
		// from -32 to 32 and y from -16 to 16.
		size.scale(0.5f);

		// A zero width or height leaves any earlier vertices in place.
		if (size.x == 0 || size.y == 0) return;

		buildVertices();
	}

	// four vertices of x, y, z, u, v forming a triangle strip
	private void buildVertices() {

		// Array and buffer are allocated once and refilled on each resize.
		if (vertices == null) {
			vertices = new float[20];
		}
		vertices[0] = -size.x;
		vertices[1] = size.y;
		vertices[2] = 0f;
		// Vertex order is top-left, bottom-left, top-right, bottom-right, which the strip draws as
		// two triangles; texture coordinates are inset to 0.005 to 0.995 instead of 0 to 1.
		vertices[3] = 0.005f;
		vertices[4] = 0.005f;

		vertices[5] = -size.x;
		vertices[6] = -size.y;
		vertices[7] = 0f;
		vertices[8] = 0.005f;
		vertices[9] = 0.995f;

		vertices[10] = size.x;
		vertices[11] = size.y;
		vertices[12] = 0f;
		vertices[13] = 0.995f;
		vertices[14] = 0.005f;

		vertices[15] = size.x;
		vertices[16] = -size.y;
		vertices[17] = 0f;
		vertices[18] = 0.995f;
		vertices[19] = 0.995f;

		if (buffer == null) {
			buffer = new ThreeCoordFloatBuffer(4, true);
		}
		buffer.setFloats(vertices);
	}

	public Vector2 getTransform() {
		return pos;
	}

	public Vector2 getSize() {
		return size;
	}

	public boolean moveTo(float x, float y) {
		// Returns true only when the position changed; the matrix is then reset and translated, so
		// no earlier translation builds up.
		if (x != pos.x || y != pos.y) {
			pos.x = x;
			pos.y = y;
			matrix.setIdentity();
			matrix.translate(x, y, 0);
			return true;
		}
		return false;
	}

	public void draw() {

		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends colors that are already multiplied by alpha.
		GLES20.glBlendFunc(android.opengl.GLES20.GL_ONE, android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram program = scene.getNavigator().getShaderManager().getProgram(ShaderType.shaderOneTex);
		program.bind();

		scene.getNavigator().getTextureManager().getTexture(texture.getSprite()).bind(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, matrix.getValues(), 0);
		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false, owner.getTransform().getValues(), 0);
		// Sampler 0 matches the GL_TEXTURE0 unit the sprite was bound to above.
		GLES20.glUniform1i(program.getUniformLocation(UniformName.u_sampler0), 0);

		owner.applyColor(program, 1f);

		// The pointer call reads from the buffer's current position, so each seek picks the
		// attribute's offset inside the interleaved element, and the stride steps one whole
		// vertex.
		buffer.seekToPositionOffset();
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), ThreeCoordFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, buffer.getBytesPerElement(), buffer.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));

		buffer.seekToTexCoordOffset();
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), ThreeCoordFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, buffer.getBytesPerElement(), buffer.getFloatBuffer());
		GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	public abstract void setProgress(float normRemaining);

	public ObjectType getTexture() {
		return texture;
	}
}
