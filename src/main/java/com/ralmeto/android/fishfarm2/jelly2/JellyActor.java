/*
 * Moves and draws one jellyfish-like actor. update steers origin toward the point held in
 * acceleration and eases heading, speed and a pulsing spinAngle; it then calls buildMesh, which
 * rebuilds the vertex rings so they swell with spinAngle. onTouchEnd draws that mesh with the
 * jelly shader in several culled passes, or only touches the GL resources when bounced is set. In
 * preview state the animator updates and draws instead, and origin is pinned above the terrain.
 * The constructor runs buildMesh before any draw, because buildMesh creates mesh and sets extentA,
 * extentB and radius, which updateScreenPosition projects to screen corners.
 */
package com.ralmeto.android.fishfarm2.jelly2;

import android.opengl.GLES20;
import android.opengl.GLU;

import com.ralmeto.android.fishfarm2.jelly3.Jelly;
import com.ralmeto.android.fishfarm2.jelly.JellyGenome2;
import com.ralmeto.android.fishfarm2.buffer.MixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.TrailMesh;
import com.ralmeto.android.fishfarm2.math.Array2Float;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.steering.FlockBehavior;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.settings.SettingItem;

public class JellyActor extends FlockBehavior {

	private TextureDescriptor bodyTexture;
	private TextureDescriptor detailTexture;
	private TextureDescriptor shadowTexture;

	/**
	 * spinAngle drops by spinSpeed on each update and gets 2π added back once it falls below -2π;
	 * it phases both the ring swelling and the thrust pulse.
	 */
	private float spinSpeed;
	private float spinAngle;
	/**
	 * Created once, on the first buildMesh, and sized from the shared JellyMesh vertex count.
	 */
	private Array3Float vertexBuilder;
	private TrailMesh mesh;
	/**
	 * Vertical and radial bounds from the last buildMesh, already multiplied by 1.1 × entity
	 * scale, and read by updateScreenPosition.
	 */
	private float extentA;
	private float extentB;
	private float radius;
	Vector3 targetPosition = new Vector3();
	private Jelly context;
	/**
	 * Scratch vectors reused on every update so the loop allocates nothing.
	 */
	private Vector3 probePosition = new Vector3();
	private Vector3 offsetPosition = new Vector3();
	private Vector3 targetDirection = new Vector3();

	private JellyMesh getWorld()
	{
		return world.getGraphics().getJellyMesh();
	}

	/**
	 * onTap picks a random attitude and origin, and buildMesh then fills the mesh and extents so
	 * the first draw has data.
	 */
	public JellyActor(InjectorBase _injector, Jelly ch) {
		super(_injector, ch);
		context = ch;
		rotation.set(0, 0, 0);

		speed = 0.25f;
		
		onTap();
		buildMesh(spinAngle);
	}

	@Override
	public void onTap() {
		// Yaw is random in [0, π) and tilt in [-π/4, π/4); a nextFloat of 0.5 gives tilt -0.785 +
		// 0.785 = 0.
		drift.set(0, world.getRandom().nextFloat()*3.1415927f,
				-0.7853982f + world.getRandom().nextFloat()*1.5707964f);
		rotation.set(drift);
		speed = 0;
		setIntensity(0);

		if(entity.getState().isPreview()) {
			setOrigin(getAnimator().getPosition());
		}
		else {
			entity.getAquarium().getScene().findTargetPosition(entity, getOrigin(), this.targetPosition);
			setOrigin(this.targetPosition);
		}

		// acceleration is the steering target in update. Setting it equal to origin gives a zero
		// target distance, so the next update copies rotation into drift.
		acceleration.set(origin);
		extentX = 0;
		bounced = false;
	}

	@Override
	public void handleEvent(ShaderProgram shaderProgram) {
	}

	@Override
	public void onTouchBegin() {

	}

	private GlTexture getBodyTexture() {
		// The descriptor is cached once, but the GlTexture is looked up through the texture
		// manager on every call.
		if (this.bodyTexture == null) {
			this.bodyTexture = this.context.getAppearance().getBodyTexture();
		}
		return world.getGraphics().getTextureManager().getTexture(this.bodyTexture);
	}

	private GlTexture getDetailTexture() {
		if (this.detailTexture == null) {
			this.detailTexture = this.context.getAppearance().getDetailTexture();
		}
		return world.getGraphics().getTextureManager().getTexture(this.detailTexture);
	}

	private GlTexture getShadowTexture() {
		if (this.shadowTexture == null) {
			this.shadowTexture = this.context.getAppearance().getShadowTexture();
		}
		return this.world.getGraphics().getTextureManager().getTexture(this.shadowTexture);
	}

	@Override
	public void onTouchEnd() {

		if(entity.getState().isPreview()) {
			if(bounced)
				getAnimator().preload();
			else
				getAnimator().render();
		}
		else
		{
			// When bounced, the actor skips drawing and only keeps its resources warm.
			if(bounced) {
				preloadGlBuffers();
				return;
			}

			JellyMesh jellyMesh = getWorld();

			ShaderProgram shader;

			float scaleFactor = entity.getState().getScale();

			// Translate, yaw about y, tilt about z, then scale, so vertices are scaled in model
			// space first.
			transform.setIdentity();
			transform.translate(origin.x, origin.y, origin.z);
			transform.rotate(rotation.y, 0, 1, 0);
			transform.rotate(rotation.z, 0, 0, 1);
			transform.scale(scaleFactor, scaleFactor, scaleFactor);

			// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends colours as premultiplied by alpha.
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

			shader = getJellyShader();
			shader.bind();

			// The environment map stays on unit 1 (u_sampler1 = 1) for every pass, while unit 0 is
			// rebound per part.
			world.getGraphics().getSharedTextures().getEnvironmentTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);
			GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, transform.getValues(), 0);
			GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0);
			GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
			GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 1);

			Vector3 lightPosition = entity.getAquarium().getScene().getLightPosition();
			GLES20.glUniform3f(shader.getUniformLocation(UniformName.u_lightPos), lightPosition.x, lightPosition.y, lightPosition.z);

			// Positions come from the client-side TrailMesh data rebuilt each frame; the remaining
			// attributes read from the shared VBO at byte offsets (float offsets × 4). a_normal
			// reads the VBO's position components.
			GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), MixedFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, mesh.getStride(), mesh.getVertexData());
			GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));
			VertexBuffer vertexBuffer = jellyMesh.getVertexBuffer();

			vertexBuffer.bind();

			GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), MixedFloatBuffer.colorComponents(), GLES20.GL_FLOAT, false, MixedFloatBuffer.bytesPerVertex(), MixedFloatBuffer.colorOffset() * 4);
			GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));

			GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord1), MixedFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, MixedFloatBuffer.bytesPerVertex(), MixedFloatBuffer.texCoordOffset() * 4);
			GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord1));

			GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_normal), MixedFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, MixedFloatBuffer.bytesPerVertex(), MixedFloatBuffer.positionOffset() * 4);
			GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_normal));

			// GL records the VBO for each attribute when glVertexAttribPointer is called, so
			// unbinding here keeps those attributes sourced from it.
			vertexBuffer.unbind();

			// Front faces are culled first so the far side of each part is drawn. The same parts
			// are drawn again with back faces culled, so the near side blends over it.
			GLES20.glCullFace(GLES20.GL_FRONT);

			VertexBuffer innerIndexBuffer = jellyMesh.getInnerIndexBuffer();
			innerIndexBuffer.bind();
			GlTexture bodyTexture = getBodyTexture();
			bodyTexture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
			// Each triangle takes three unsigned-short indices, so the shared vertex count must
			// stay within 65536.
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, jellyMesh.getInnerTriangleCount()*3, GLES20.GL_UNSIGNED_SHORT, 0);

			innerIndexBuffer.unbind();

			VertexBuffer bodyIndexBuffer = jellyMesh.getBodyIndexBuffer();
			bodyIndexBuffer.bind();
			GlTexture detailTexture = getDetailTexture();
			detailTexture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, jellyMesh.getBodyTriangleCount()*3, GLES20.GL_UNSIGNED_SHORT, 0);

			bodyIndexBuffer.unbind();

			VertexBuffer tentacleIndexBuffer = jellyMesh.getTentacleIndexBuffer();
			tentacleIndexBuffer.bind();
			GlTexture shadowTexture = getShadowTexture();

			shadowTexture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, jellyMesh.getTentacleTriangleCount()*3, GLES20.GL_UNSIGNED_SHORT, 0);

			// Tentacles are drawn in both culling passes, each time with the shadow texture.
			GLES20.glCullFace(GLES20.GL_BACK);

			shadowTexture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, jellyMesh.getTentacleTriangleCount()*3, GLES20.GL_UNSIGNED_SHORT, 0);

			tentacleIndexBuffer.unbind();

			innerIndexBuffer.bind();
			bodyTexture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, jellyMesh.getInnerTriangleCount()*3, GLES20.GL_UNSIGNED_SHORT, 0);

			innerIndexBuffer.unbind();
			bodyIndexBuffer.bind();
			detailTexture.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, jellyMesh.getBodyTriangleCount()*3, GLES20.GL_UNSIGNED_SHORT, 0);

			bodyIndexBuffer.unbind();
		}
	}

	private ShaderProgram getJellyShader() {
		return world.getGraphics().getShaderManager().getShader(ShaderType.shaderJelly);
	}

	// touches all GL resources so they stay cached while off screen
	private void preloadGlBuffers() {
		// The lookups run only when this setting is true, and their results are unused; calling
		// the getters is the whole effect.
		if((Boolean) world.getApplication().getPreferences().getSettings().get(SettingItem.openGlOutOfScreenCache).getValue()) {
			JellyMesh mesh = getWorld();

			getJellyShader();
			VertexBuffer vertexBuffer = mesh.getVertexBuffer();
			VertexBuffer innerIndexBuffer = mesh.getInnerIndexBuffer();
			VertexBuffer bodyIndexBuffer = mesh.getBodyIndexBuffer();
			VertexBuffer tentacleIndexBuffer = mesh.getTentacleIndexBuffer();

			GlTexture bodyTexture = getBodyTexture();
			GlTexture detailTexture = getDetailTexture();
			GlTexture shadowTexture = getShadowTexture();
		}
	}

	@Override
	public void update(float timeInterval) {
		float scaleFactor = entity.getState().getScale();

		if(entity.getState().isPreview()) {
			// Preview keeps the actor 45 × scale above the terrain; a height of 10 at scale 2 puts
			// origin.y at 100.
			origin.y = ((GravelItem) entity.getAquarium().getGravel().get()).getTerrain().getHeightAt(origin);
			origin.y += 45 * scaleFactor;

			getAnimator().update(timeInterval);
			updateScreenPosition();
		}
		else
		{
			// The sink phase runs while angle climbs to 3π/2; see the cos² drop further down.
			if (started) {
				angle += timeInterval;
				if (angle >= 4.712389f)
					started = false;
			}

			extentY = timeInterval;

			entity.getState().getOrientation().update(timeInterval);

			// 0.99^(dt·30) is the per-frame factor at 30 fps, so easing is frame-rate independent;
			// with dt = 1/30, speed moves 1% toward intensity.
			float accelerationScaleFactor = (float) Math.pow(0.99f, timeInterval * 30);
			speed = speed * accelerationScaleFactor
					+ (1 - accelerationScaleFactor) * intensity;

			Vector3.subtractInto(acceleration, origin, targetDirection);
			// The returned length is the distance to the target; zero means already there, and the
			// current attitude is kept.
			float targetDistance = targetDirection.normalize();
			if (targetDistance == 0.0f){
				drift.set(rotation);
			}
			else{
				// Yaw from the unit direction: (1,0,0) gives asin(-1) + 3π/2 = π, (0,0,1) gives
				// 3π/2, and (0,0,-1) gives π/2.
				drift.y = (float) (targetDirection.z >= 0f ?
						Math.asin(-targetDirection.x) + 4.71238899230957 :
						Math.asin(targetDirection.x) + 1.5707963705062866);
				// Tilt is asin(y) - π/2, so level travel gives -π/2. A flipped orientation adds π;
				// below speed 0.4 the tilt scales linearly, so speed 0.2 halves it.
				drift.z = (float) (Math.asin(targetDirection.y) - 1.5707963705062866);
				if (this.entity.getState().getOrientation().isFlipped())
					drift.z = drift.z + 3.1415927f;
				else if (speed < 0.400000f)
					drift.z = drift.z * (speed / 0.400000f);

			}
						
			// The yaw error is wrapped into [-π, π] to turn the short way: drift 0.1 against
			// rotation 6.1 gives -6.0, which becomes +0.283.
			float deltaY = (drift.y - rotation.y);
			if (deltaY > 3.1415927f)
				deltaY -= 6.2831855f;
			else if (deltaY < -3.1415927f)
				deltaY += 6.2831855f;
			accelerationScaleFactor = (float) Math.pow(0.95f, timeInterval * 30);
			extentZ = deltaY * (1 - accelerationScaleFactor) + extentZ * accelerationScaleFactor;

			// The eased yaw rate is clamped to ±speed·dt, so a stopped jelly cannot turn.
			if (extentZ > speed*timeInterval)
				extentZ = speed*timeInterval;
			else if (extentZ < -timeInterval * speed)
				extentZ = -timeInterval * speed;

			float deltaZ = (drift.z - rotation.z);
			accelerationScaleFactor = (float) Math.pow(0.9f, timeInterval * 30);
			extentX = accelerationScaleFactor * extentX + (1 - accelerationScaleFactor) * (deltaZ * timeInterval * speed);

			rotation.y += extentZ;
			// Yaw is kept within [0, 2π]; tilt (rotation.z) is never wrapped.
			if (rotation.y > 6.2831855f)
				rotation.y -= 6.2831855f;
			else if (rotation.y < 0)
				rotation.y += 6.2831855f;
			rotation.z += extentX;

			float attitudeDeviation = Math.abs(rotation.y - drift.y)
					+ Math.abs(rotation.z - drift.z);


			// limit the speed for taxis depend on the attitude of the adjustment
			float decelerationSpeedFactor;
			// The threshold avoids dividing by a near-zero error. A deviation of 0.5 gives 0.1 /
			// 0.5 = 0.2, and any deviation up to 0.1 gives full speed.
			if (attitudeDeviation > 0.001f) {
				decelerationSpeedFactor = Math.min(1f, 0.1f / (attitudeDeviation));
			} else {
				decelerationSpeedFactor = 1;
			}

			accelerationScaleFactor = (float) Math.pow(0.95f, timeInterval * 30);

			spinSpeed = spinSpeed * accelerationScaleFactor
					+ (1 - accelerationScaleFactor)
					* (speed * timeInterval * 10 * decelerationSpeedFactor);

			spinAngle -= spinSpeed;
			if(spinAngle < -6.2831855f)
				spinAngle += 6.2831855f;

			// Thrust is factor × speed × 10 × (1 + cos spinAngle), which pulses between zero and
			// twice the mean as the bell spins.
			targetDirection.scale((float) (decelerationSpeedFactor * (speed * 10)
					* (1 + Math.cos(spinAngle))));

			// smooth out the velocity vectors
			accelerationScaleFactor = (float) Math.pow(0.95f, timeInterval * 30);
			alignment.x = alignment.x * accelerationScaleFactor + targetDirection.x * (1 - accelerationScaleFactor);
			alignment.y = alignment.y * accelerationScaleFactor + targetDirection.y * (1 - accelerationScaleFactor);
			alignment.z = alignment.z * accelerationScaleFactor + targetDirection.z * (1 - accelerationScaleFactor);

			// alignment is the smoothed velocity and is added to origin once per update.
			origin.add(alignment);


			// The drop rate is cos²(angle) × 400 units per second: 400 at angle 0 and none at π/2.
			if(started) {
				origin.y = (float) (origin.y - (Math.cos(angle)*Math.cos(angle)) * 400 * timeInterval);
			}

			computeSeparation(offsetPosition);
			if(!offsetPosition.isZero())
				origin.add(offsetPosition);

			// The wall-avoidance margin grows with scale (50 × scale).
			entity.getAquarium().getScene().computeWallAvoidance(offsetPosition, origin, 50.0f * scaleFactor);
			origin.add(offsetPosition);

			applyBoundaryForce(timeInterval, scaleFactor);
			{
				probePosition.set(origin);
				// The probe sits 60 × scale below origin. If it lies in the terrain with a valid
				// height (Float.MIN_VALUE marks none), origin and the target rise by difference ×
				// min(difference/10, 1), so a gap of 5 lifts by 2.5 and a gap of 20 lifts by 20.
				probePosition.y = origin.y - (60 * scaleFactor);

				if(((GravelItem) entity.getAquarium().getGravel().get()).getTerrain().contains(probePosition)){
					float terrainHeight = ((GravelItem)entity.getAquarium().getGravel().get()).getTerrain().getSurfaceHeight(probePosition);
					if(terrainHeight!=Float.MIN_VALUE){
						float difference = terrainHeight - probePosition.y;
						difference *= Math.min(difference/10.0f, 1.0f);
						origin.y += difference;
						acceleration.y +=difference;
					}
				}
			}

			updateScreenPosition();
			// Skipping the rebuild while bounced keeps the last mesh and extents.
			if (!bounced)
				buildMesh(spinAngle);
		}
	}


	@Override
	public void onDetach() {
	}

	@Override
	public void onReset() {
		// Reset gives a fixed attitude and a mesh with spin phase 0.1.
		rotation = new Vector3(0, 1.5707964f, -0.33f);
		buildMesh(0.1f);
	}

	@Override
	public void releaseAnimator() {
		super.releaseAnimator();
	}

	@Override
	public Vector2 getDesiredVelocity() {
		Vector2 result;
		if(entity.getState().isPreview())
		{
			float size = entity.getState().getScale()*50;
			result = world.getGraphics().obtainVector2(size, size);
		}
		else {
			result = world.getGraphics().obtainVector2(0, entity.getState().getScale()*70);
		}
		return result;
	}

	/**
	 * Projects two corners with an identity model-view, treating origin as eye-space; the lower
	 * corner goes into position and the upper into velocity.
	 */
	private void updateScreenPosition() {
		if(entity.getState().isPreview())
		{
			Vector2 vel = getDesiredVelocity();
			float[] result = world.getGraphics().getProjectBuffer();

			GLU.gluProject(origin.x - vel.x, origin.y - vel.y, origin.z,
					IdentityMatrix4.getInstance().getValues(), 0, entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0, world.getDisplay().getViewport().getValues(), 0, result, 0);
			this.position.x = result[0];
			this.position.y = result[1];

			GLU.gluProject(origin.x + vel.x, origin.y + vel.y, origin.z,
					IdentityMatrix4.getInstance().getValues(), 0, entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0, world.getDisplay().getViewport().getValues(), 0, result, 0);
			this.velocity.x = result[0];
			this.velocity.y = result[1];
		}
		else {
			// When the jelly is tilted past vertical (cos < 0), extentA and extentB swap, since
			// the bell's top and bottom are reversed on screen.
			if (Math.cos(rotation.z) < 0) {
				float t = this.extentA;
				this.extentA = this.extentB;
				this.extentB = t;
			}

			float[] result = world.getGraphics().getProjectBuffer();
			// Tilt blends the half-width between the ring radius (cos) and the larger vertical
			// extent (sin).
			GLU.gluProject((float) (origin.x - Math.abs(Math.sin(rotation.z))
							* Math.max(this.extentB, Math.abs(this.extentA))
							+ Math.abs(Math.cos(rotation.z)) * -this.radius),
					(float) (origin.y + Math.cos(rotation.z) * this.extentA + Math
							.abs(Math.sin(rotation.z)) * -this.radius), origin.z,
					IdentityMatrix4.getInstance().getValues(), 0, entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0, world.getDisplay().getViewport().getValues(), 0, result,
					0);
			this.position.x = result[0];
			this.position.y = result[1];

			GLU.gluProject((float) (origin.x + Math.abs(Math.sin(rotation.z))
							* Math.max(this.extentB, Math.abs(this.extentA))
							+ Math.abs(Math.cos(rotation.z)) * this.radius),
					(float) (origin.y + Math.cos(rotation.z) * this.extentB + Math
							.abs(Math.sin(rotation.z)) * this.radius), origin.z,
					IdentityMatrix4.getInstance().getValues(), 0, entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0, world.getDisplay().getViewport().getValues(), 0, result,
					0);
			this.velocity.x = result[0];
			this.velocity.y = result[1];
		}

		bounceOffEdges();
	}

	/**
	 * Vertex layout: 6 bell rings of 20 (indices 0–119), an apex, 20 copied ring vertices, a point
	 * just above them, then 5 inner rings of 21 (indices 142–246), 247 in all. The shared vertex
	 * count must be at least that, and the unit circle needs 21 points.
	 */
	private void buildMesh(float spinAngle) {
		JellyMesh jellyMesh = getWorld();


		int segments = 6;

		int capSegments = 20;
		int totalSegments = 0;

		Array2Float unitCircle = getWorld().getUnitCircle();

		if (this.vertexBuilder == null) {
			this.vertexBuilder = new Array3Float(jellyMesh.getVertexCount());
			this.mesh = new TrailMesh(jellyMesh.getVertexCount(), true);
		}

		this.extentA = 100;
		this.extentB = 0;
		this.radius = 0;

		JellyGenome2 genome = this.context.getAppearance().getGenetics().getJellyGenome();
		float offset = genome.getBellHeight() / 3.5f;
		float radius = 0;
		float heightPosition = 0;
		int i = 0;
		// outer bell rings
		for (i = 0; i < segments; ++i) {
			// Ring i has radius 48·cos(i·π/12), from 48 at i = 0 down to about 12.4 at i = 5. amp
			// runs from 0.75 to 1.25 with spinAngle, swelling the ring's width and height
			// together.
			radius = (float) (48 * Math.cos(i * 1.5707964f
					/ segments));
			float amp = (float) (1 + Math.sin(i * 4.712389f
					/ segments + spinAngle) * 0.25);
			radius *= amp;

			heightPosition = amp * offset
					+ (float) (genome.getBellHeight() * Math.sin(i * 1.5707964f / segments));
			// The field tracks the widest ring; the local radius shadows it.
			this.radius = Math.max(this.radius, radius);

			for (int j = 0; j < capSegments; ++j) {
				this.vertexBuilder.setXYZ(totalSegments,
						radius * unitCircle.getX(j),
						heightPosition,
						radius * unitCircle.getY(j)
				);

				++totalSegments;
			}
		}

		// The apex sits 0.15 × offset above the last ring.
		this.vertexBuilder.setXYZ(totalSegments, 0, heightPosition + offset
				* 0.15f, 0);
		++totalSegments;
		// extentB is the y of the last bell vertex and extentA the y of ring 0.
		this.extentB = this.vertexBuilder.getY(jellyMesh.getBellVertexCount() - 1);
		this.extentA = this.vertexBuilder.getY(0);

		// repeat the last bell ring as the start of the inner part
		for (i = 0; i < capSegments; ++i) {
			// Copies vertices 60–79, which is ring i = 3, through tempVector.
			vertexBuilder.getVector3(i + 3 * capSegments, this.tempVector);
			this.vertexBuilder.setVector3(totalSegments, this.tempVector);
			++totalSegments;
		}

		this.vertexBuilder.setXYZ(totalSegments, 0, this.vertexBuilder
				.getY(totalSegments - 1) + 3.0f, 0);
		++totalSegments;

		segments = 5;

		// The inner part hangs from the height of vertex 20, which is ring 1.
		heightPosition = this.vertexBuilder.getY(capSegments);
		for (i = 0; i < segments; ++i) {
			radius = (float) (48
					* genome.getInnerRadiusScale()
					* Math.cos(i * 1.5707964f / segments));
			// Inner rings swell by only ±15%, a quarter turn (π/4) out of phase with the bell.
			float amp = (float) (1 + Math.sin(i * 4.712389f
					/ segments + spinAngle + 0.7853982f) * 0.15f);
			radius *= amp;

			float oppPos = amp * offset
					+ (float) (heightPosition
					- genome.getInnerHeight()
					+ genome.getInnerHeight()
					* Math.sin(i * 1.5707964f / segments));

			for (int j = 0; j < capSegments + 1; ++j) {
				this.vertexBuilder.setXYZ(totalSegments,
						radius * unitCircle.getX(j),
						oppPos,
						radius * unitCircle.getY(j)
				);

				++totalSegments;
			}
		}

		// extentA drops to the first vertex after the bell and inner sections if that is lower.
		this.extentA = Math.min(this.extentA, this.vertexBuilder.getY(jellyMesh.getBellVertexCount() + jellyMesh.getInnerVertexCount()));

		float spriteScale = 1.1f * entity.getState().getScale();
		this.radius *= spriteScale;
		this.extentA *= spriteScale;
		this.extentB *= spriteScale;

		// Hands the fresh positions to the TrailMesh, which onTouchEnd reads as client-side vertex
		// data.
		this.mesh.setVertices(this.vertexBuilder.getData());
	}

	@Override
	public Vector3 getHeading() {
		// Returns the live origin vector, not a copy.
		return origin;
	}

	@Override
	public float getWeight() {
		return this.origin.z;
	}

	/**
	 * Scratch vector for buildMesh's ring copy.
	 */
	Vector3 tempVector = new Vector3();

}
