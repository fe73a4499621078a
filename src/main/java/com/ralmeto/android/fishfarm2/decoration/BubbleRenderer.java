package com.ralmeto.android.fishfarm2.decoration;

import android.opengl.GLES20;
import android.opengl.GLU;

import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.aj.sorting.DepthItem;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;

/**
 * Draws one placed decoration in its tank: the decoration texture on an upright quad standing on
 * the gravel, mirrored when flipped. It keeps the decoration's projected screen box for the edit
 * mode hit test. The selected decoration is drawn with the highlight shader.
 */
public class BubbleRenderer extends RenderCallbacks implements DepthItem {
	private InjectorBase injector;
	private DecoInstance instance;

	private IdentityMatrix4 transform = new IdentityMatrix4();
	private Vector2 min = new Vector2();
	private Vector2 max = new Vector2();
	/**
	 * Two projected corners, x and y each; gluProject also writes a depth after the second.
	 */
	private float[] projected = new float[5];

	/**
	 * Height of the gravel under the decoration; found again after the gravel changed.
	 */
	private float baseY;
	private boolean seated;

	public BubbleRenderer(InjectorBase injector, DecoInstance instance) {
		this.injector = injector;
		this.instance = instance;
	}

	/**
	 * Lower left corner of the screen box, in touch coordinates.
	 */
	public Vector2 getMin() {
		return min;
	}

	/**
	 * Upper right corner of the screen box, in touch coordinates.
	 */
	public Vector2 getMax() {
		return max;
	}

	@Override
	public float getDepth() {
		return instance.getOffset().z;
	}

	/**
	 * Makes the decoration sit down on the gravel again, as after the gravel changed.
	 */
	public void release() {
		seated = false;
	}

	public void refresh() {
		release();
	}

	/**
	 * Seats the decoration on the gravel if needed and updates its screen box.
	 */
	public void flush() {
		Aquarium tank = instance.getLocation();
		Decoration type = instance.getType();
		Vector3 offset = instance.getOffset();
		float halfWidth = 0.5f * type.getSize().x * instance.getScale();
		float height = type.getSize().y * instance.getScale();

		if (!seated) {
			GravelItem gravel = tank.getPlants().getValue();
			baseY = gravel.getWorker().minHeightInRect(offset.x - halfWidth, offset.z - 10f, offset.x + halfWidth, offset.z + 10f);
			seated = true;
		}

		float screenHeight = injector.getMainScreenHolder().getScreenSize().getHeight();
		GLU.gluProject(offset.x - halfWidth, baseY, offset.z, IdentityMatrix4.getInstance().getValues(), 0,
				tank.getPanel().getProjMatrix().getValues(), 0, injector.getDisplay().getViewport().getValues(), 0, projected, 0);
		GLU.gluProject(offset.x + halfWidth, baseY + height, offset.z, IdentityMatrix4.getInstance().getValues(), 0,
				tank.getPanel().getProjMatrix().getValues(), 0, injector.getDisplay().getViewport().getValues(), 0, projected, 2);
		// GL counts y upwards, touches count it downwards.
		min.x = projected[0];
		min.y = screenHeight - projected[3];
		max.x = projected[2];
		max.y = screenHeight - projected[1];
	}

	@Override
	public void reset() {
		release();
	}

	@Override
	public void setScale(float timespan) {
		flush();
	}

	@Override
	public void attach(boolean delayed, ItemSet set) {
		set.add(this);
	}

	@Override
	public void detach(boolean delayed, ItemSet set) {
		set.add(this);

		Aquarium tank = instance.getLocation();
		Decoration type = instance.getType();
		Vector3 offset = instance.getOffset();
		float scale = instance.getScale();

		transform.setIdentity();
		transform.translate(offset.x, baseY, offset.z);
		transform.scale((instance.isFlipped() ? -1f : 1f) * type.getSize().x * scale, type.getSize().y * scale, 1f);

		// Texture colours are premultiplied by alpha.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		ShaderProgram program = injector.getNavigator().getShaders().getProgram(instance.canPlace() ? ShaderType.shaderDecoSelect : ShaderType.shaderOneTex);
		program.bind();

		GlTexture texture = injector.getNavigator().getTextures().get(type.getTexture());
		texture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, transform.getValues(), 0);
		GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false, tank.getPanel().getProjMatrix().getValues(), 0);
		GLES20.glUniform1i(program.getUniformLocation(UniformName.u_sampler0), 0);
		tank.getPanel().applyGlobalColor(program, 1.0f);

		AbstractBuffer vertexBuffer = injector.getNavigator().getMeshes().get(MeshType.decoItemVertices);
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
		GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));
		AbstractBuffer texBuffer = injector.getNavigator().getMeshes().get(MeshType.decoItemTextureCoordinates);
		GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texBuffer.getBuffer());
		GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * True when the set no longer holds this decoration, so its owner can drop it.
	 */
	@Override
	public boolean isAttached(ItemSet set) {
		return !set.contains(this);
	}
}
