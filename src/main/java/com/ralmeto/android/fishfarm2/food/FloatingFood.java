/*
 * A food particle that wanders through the tank and is drawn as a spinning textured sprite. Its
 * world location lives in helper.getFilter(): each setScale step eases a velocity-like vector
 * toward a randomly re-chosen target and adds it to that location. It then holds z inside the tank
 * bounds and pulls x back in gradually. Once the gravel reports a surface under it, the particle
 * snaps to that height, fades over about half a second and then passes its helper to the scene's
 * release. detach draws the sprite from the angle, fade time and per-type vertices kept here, and
 * getDepth sorts by the same z.
 */
package com.ralmeto.android.fishfarm2.food;

import static android.opengl.GLES20.*;

import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.aj.sorting.DepthItem;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.buffer.ShortBufferData;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;
import com.ralmeto.android.fishfarm2.reflection.Bounds;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;

public class FloatingFood extends RenderCallbacks implements DepthItem {
	/**
	 * Shared by every instance: with GL_TRIANGLE_STRIP the order 1,0,2,3 yields the two triangles
	 * (1,0,2) and (0,2,3) that cover the quad.
	 */
	private static ShortBufferData indices = new ShortBufferData(4, true,
			(short) 1,
			(short) 0,
			(short) 2,
			(short) 3);

	/**
	 * Scratch vector reused by setScale to hold the per-step offset, so no Vector3 is allocated
	 * each frame.
	 */
	private Vector3 scaled = new Vector3();
	private InjectorBase injector;
	private PairingHelper helper;

	/**
	 * Not a world location but a velocity-like vector; setScale multiplies it by timespan*10 and
	 * adds it to helper.getFilter().
	 */
	private Vector3 position;

	/**
	 * Seconds until a new target is drawn; the constructor starts it at 1 so the first retarget
	 * comes after one second.
	 */
	private float lifetime;
	private Vector3 target;

	private float angle;
	private float spinSpeed;
	private FoodType foodType;
	/**
	 * Zero while drifting; becomes positive on landing and then counts up the seconds of the
	 * fade-out.
	 */
	private float fadeTime;
	private FloatBufferData floats;
	private IdentityMatrix4 transform;

	private Vector3 createStartPosition() {
		// x is in [-1, 1), y is fixed at -1 and z is in [-0.25, 0.25) before scaling.
		Vector3 position = new Vector3(
			-1.0f + 2.0f * injector.getSessionState().nextFloat(),
			-1f,
			-0.25f + 0.5f * injector.getSessionState().nextFloat());
		// Scales by a factor in [1, 5), so y always ends in (-5, -1]; e.g. random values 0.75, 0.5
		// and 0.5 give (0.5, -1, 0) scaled by 3 to (1.5, -3, 0).
		position.scale(1.0f + 4.0f * injector.getSessionState().nextFloat());
		return position;
	}

	public FloatingFood(InjectorBase injector, PairingHelper helper) {
		this.injector = injector;
		this.helper = helper;

		position = createStartPosition();
		// Starting the target as a copy of the start vector means no easing happens until the
		// first retarget.
		target = new Vector3(position);

		// The food type fixes both the sprite texture and the vertex buffer drawn in detach.
		foodType = FoodType.pickRandom(injector);
		floats = helper.getFoodBuffers().getFloatBuffer(foodType);

		// A random start angle in [0, 2*PI) and a spin rate in [-0.6, 0.6) per second, so
		// particles turn either way.
		angle = injector.getSessionState().nextFloat() * 3.1415927f * 2f;
		spinSpeed = -0.6f + 1.2f * injector.getSessionState().nextFloat();

		lifetime = 1.0f;
		fadeTime = 0;

		transform = new IdentityMatrix4();
	}

	@Override
	public void attach(boolean collapse, ItemSet arr) {
		arr.add(this);
	}

	@Override
	public void detach(boolean collapse, ItemSet arr) {
		arr.add(this);

		// Blending with GL_ONE as source factor treats the sprite colours as already multiplied by
		// alpha.
		glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);

		transform.setIdentity();
		// Translation first, then rotation about z, so the sprite spins in place at its filter
		// location.
		transform.translate(
			helper.getFilter().x,
			helper.getFilter().y,
			helper.getFilter().z);
		transform.rotate(
			angle,
			0.0f,
			0.0f,
			1.0f);

		ShaderProgram program = injector.getNavigator().getShaders().getProgram(ShaderType.shaderOneTex);
		program.bind();

		injector.getNavigator().getTextures().bind(foodType.getSprite())
			.activate(GL_TEXTURE_2D, GL_TEXTURE0);

		glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1,
				false, transform.getValues(), 0);
		glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false,
				helper.getScene().getCamera().getProjection().getValues(), 0);
		glUniform1i(program.getUniformLocation(UniformName.u_sampler0), 0);

		if (fadeTime > 0) {
			// The fade factor falls linearly from 1.0 at fadeTime 0.01 through 0.5 at 0.26 to 0 at
			// 0.51, the same threshold at which setScale releases the helper.
			helper.getScene().getCamera().setFade(program, (0.5f - fadeTime + 0.01f) / 0.5f);
		} else {
			helper.getScene().getCamera().setFade(program, 1.0f);
		}

		// Each vertex has two floats, x and y, taken from the buffer for this food type.
		glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), 2,
				GL_FLOAT, false, 0, floats.getFloatBuffer());
		glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));

		AbstractBuffer texbuffer = helper.getFoodBuffers().getTexCoords(injector);
		glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_texCoord0), 2,
				GL_FLOAT, false, 0, texbuffer.getBuffer());
		glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_texCoord0));

		// Four indices draw the quad as two triangles.
		glDrawElements(GL_TRIANGLE_STRIP, 4, GL_UNSIGNED_SHORT, indices.getShortBuffer());
	}

	@Override
	public float getDepth() {
		// Depth sorting uses the same z that setScale clamps to the tank bounds.
		return helper.getFilter().z;
	}

	@Override
	public void reset() {
		// Nothing!
	}

	@Override
	public boolean isAttached(ItemSet arr) {
		return !arr.contains(this);
	}

	@Override
	public void setScale(float timespan) {
		// After landing only the fade clock advances; spin, drift and clamping stop.
		if (fadeTime > 0) {
			fadeTime += timespan;
			if (fadeTime >= 0.51f) {
				helper.getScene().release(helper);
			}
		} else {
			angle += spinSpeed * timespan;
			lifetime -= timespan;

			if (lifetime <= 0) {
				// Next retarget comes after a random 0 to 3 seconds.
				lifetime = 3.0f * injector.getSessionState().nextFloat();

				target = createStartPosition();
			}

			// Frame-rate independent easing towards the target
			final float delta = (float) Math.pow(0.8f, (double) (30.0f * timespan));

			position.x = (position.x * delta) + (target.x * (1f - delta));
			position.y = (position.y * delta) + (target.y * (1f - delta));
			position.z = (position.z * delta) + (target.z * (1f - delta));

			// The eased vector becomes a displacement of ten times itself per second; e.g. y = -3
			// with timespan 0.1 moves the filter down by 3.
			position.scaleInto(timespan * 10.0f, scaled);
			helper.getFilter().add(scaled);

			Bounds bounds = ((TankSize) helper.getScene().getTankSource().get()).getCategory().getBounds(injector);

			// z is clamped hard: below bottomY+50 it is raised to exactly that, above originY-50
			// it is lowered to exactly that.
			final float tdy = bounds.bottomY + 50f
					- helper.getFilter().z;
			if (tdy > 0.0f) {
				helper.getFilter().z += tdy;
			} else {
				final float bdy = bounds.originY - 50f
						- helper.getFilter().z;
				if (bdy < 0.0f) {
					helper.getFilter().z += bdy;
				}
			}

			// x is corrected only by the overshoot times timespan, so a particle 20 units outside
			// with timespan 0.05 moves back 1 unit and returns gradually.
			final float ldx = bounds.minX + 50f
					- helper.getFilter().x;
			if (ldx > 0.0f) {
				helper.getFilter().x += ldx * timespan;
			} else {
				final float rdx = bounds.maxX - 50f
						- helper.getFilter().x;
				if (rdx < 0.0f) {
					helper.getFilter().x += rdx * timespan;
				}
			}

			GravelItem gravel = (GravelItem) helper.getScene().getGravelSource().get();
			if (gravel.getWorker().canReach(helper.getFilter())) {
				final float h = gravel.getWorker().getSurfaceY(helper.getFilter());
				// A surface height equal to Float.MIN_VALUE is treated as no surface, and the
				// particle keeps drifting.
				if (h != Float.MIN_VALUE) {
					helper.getFilter().y = h;

					// Adding timespan makes fadeTime positive, so later steps take the fade branch
					// instead of this one.
					fadeTime += timespan;
				}
			}
		}
	}
}
