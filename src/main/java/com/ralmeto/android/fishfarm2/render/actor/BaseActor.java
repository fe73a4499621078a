/*
 * Abstract base for on-screen actors that holds a scene context, a transform matrix, a global
 * color, a position and a size, and leaves alpha, positioning, per-frame update and draw, reset,
 * and attach/detach to subclasses. TexturedQuad reads getTransform as its projection matrix and
 * calls applyColor to fill its color uniform. collectAt and collect route touch input into the
 * subclass's setPosition and reset.
 */
package com.ralmeto.android.fishfarm2.render.actor;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;

public abstract class BaseActor {

	protected InjectorBase scene;
	/**
	 * Starts as identity; the getter hands out this same instance, so changes made through it
	 * affect every quad owned by this actor.
	 */
	protected IdentityMatrix4 transform = new IdentityMatrix4();
	/**
	 * Private and only read by applyColor, so the color sent is white and only the alpha varies.
	 */
	private Vector3 globalColor = new Vector3(1f, 1f, 1f);
	public Vector2 size;
	protected Vector2 position;// actor position

	protected final float maxSize = 100f;

	public BaseActor(InjectorBase context) {
		// Defaults before a subclass positions the actor: position (100, 100) and a 100 by 100
		// size taken from maxSize.
		position = new Vector2(100, 100);
		size = new Vector2(maxSize, maxSize);

		scene = context;
	}

	// Projection matrix
	public IdentityMatrix4 getTransform() {
		return transform;
	}

	public void applyColor(ShaderProgram shaderProgram, float A) {

		// The caller's alpha goes into the fourth component; TexturedQuad.draw passes 1f, giving
		// opaque white.
		GLES20.glUniform4f(shaderProgram.getUniformLocation(UniformName.u_globalColor), globalColor.x, globalColor.y, globalColor.z, A);
	}

	public Vector2 getPosition() {
		return position;
	}

	public Vector2 getSize() {
		return size;
	}

	public abstract void setAlpha(float alpha);
	public abstract void setPosition(Vector2 pos);

	public abstract void update();
	public abstract void draw();
	public abstract void reset();
	public abstract void onAttach();
	public abstract void onDetach();

	/**
	 * A press on the surface (ModeTouchController.onPress); the same as setPosition.
	 */
	public void collectAt(Vector2 pos) {
		setPosition(pos);
	}

	/**
	 * A tap on the surface ends (ModeTouchController.onTap); the same as reset.
	 */
	public void collect() {
		reset();
	}

}
